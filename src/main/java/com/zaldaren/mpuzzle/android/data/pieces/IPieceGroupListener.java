/*
 * Callbacks that PiecesGroup makes when a drag starts, on drop, and when attachPiece adds a piece.
 */
package com.zaldaren.mpuzzle.android.data.pieces;

public interface IPieceGroupListener {
	public void onStartDrag(PiecesGroup group, float x, float y);
	public void onDrop(PiecesGroup group, float x, float y);
	public void onAddPiece(PiecesGroup group, Piece piece);
}
