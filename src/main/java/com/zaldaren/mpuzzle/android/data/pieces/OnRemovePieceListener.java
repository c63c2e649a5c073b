/*
 * Notified when a piece is removed, with a point and a sound resource id.
 */
package com.zaldaren.mpuzzle.android.data.pieces;

public interface OnRemovePieceListener {
	void onRemovePiece(Piece piece, float x, float y, int resourceIdSound);
}
