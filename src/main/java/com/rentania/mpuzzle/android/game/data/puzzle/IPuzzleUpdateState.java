/*
 * Callbacks for one piece group merging into another and for a group being removed from the state.
 */
package com.rentania.mpuzzle.android.game.data.puzzle;

public interface IPuzzleUpdateState {
	void onMergeGroups(PuzzlePiecesGroup pFrom, PuzzlePiecesGroup pTo);
	void onRemoveGroup(PuzzlePiecesGroup pPiecesGroup);
}
