/*
 * Lets a loader set a piece's index and rotation and read its shared PieceInfo, whose destination
 * point PuzzleLoaderV0 uses.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save;

import com.rentania.mpuzzle.android.game.data.puzzle.PieceInfo;

public interface IPieceLoad {
	public void setIndex(int index);
	public void setRotation(float rotation);
	public PieceInfo getCommonInfo();
}
