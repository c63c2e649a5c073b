/*
 * Callback contract through which a pieces group reports that its position was set.
 */
package com.rentania.mpuzzle.android.game.data.puzzle;

public interface IPuzzleUpdateGroup{
	public void onUpdatePosition(PuzzlePiecesGroup group);
}
