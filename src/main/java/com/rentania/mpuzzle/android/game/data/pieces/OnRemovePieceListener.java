/*
 * Notified with a piece, its scene touch point and the handling pointer id.
 */
package com.rentania.mpuzzle.android.game.data.pieces;

public interface OnRemovePieceListener {
	void onRemovePiece(Piece piece, float pSceneX, float pSceneY, int handlingPointerID);
}
