/*
 * Toggles a shadow; PiecesGroup passes the call on to each of its pieces.
 */
package com.zaldaren.mpuzzle.android.data.pieces;

public interface IShadowView {
	public void setShadowVisible(boolean visible);
}
