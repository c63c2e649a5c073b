/*
 * Declares attaching piece shapes or views to a list, plus a point test.
 */
package com.zaldaren.mpuzzle.android.data.pieces;

import com.zaldaren.mpuzzle.android.sprite.pieces.PieceShape;

public interface IListPiece {

	public void attachChild(final PieceShape pShape);
	public int attachChild(final IPiecesView shape, final float x, final float y);
	boolean inRect(float x, float y);
}
