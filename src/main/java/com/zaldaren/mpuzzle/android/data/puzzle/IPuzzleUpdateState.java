/*
 * Callbacks for two groups being merged, or one group being removed.
 */
package com.zaldaren.mpuzzle.android.data.puzzle;

public interface IPuzzleUpdateState {
	public void onMergeGroups(PuzzlePiecesGroup group_A, PuzzlePiecesGroup group_B);
	public void onRemoveGroup(PuzzlePiecesGroup group);
}
