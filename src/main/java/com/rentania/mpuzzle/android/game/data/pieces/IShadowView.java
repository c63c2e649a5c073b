package com.rentania.mpuzzle.android.game.data.pieces;

/**
 * Piece locks the shadow once a piece has right, bottom and right-bottom connections.
 */
public interface IShadowView extends IModifiersView {

	void setShadowVisible(boolean show);
	
	/** Показвать  только тень или нет */
	void lockShadowVisible(boolean lock);
}
