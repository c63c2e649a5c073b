/*
 * Contract for a container that attaches piece views or shapes, may throw IllegalStateException on
 * attach, and hit-tests local points.
 */
package com.rentania.mpuzzle.android.game.data.pieces;

import com.rentania.mpuzzle.android.game.sprite.pieces.PieceShape;

public interface IListPiece {
	int attachChild(final IPiecesView pieceView, float rotation, final float packSkew, final boolean allowPieceRotate) throws IllegalStateException;
	
	void attachChild(final PieceShape pieceView) throws IllegalStateException;
	
	boolean inRect(float localX, float localY);
}
