/*
 * PuzzlePiecesGroup calls this after a position change unless fireEvent is false.
 */
package com.zaldaren.mpuzzle.android.data.puzzle;

public interface IPuzzleUpdateGroup {
	public void onUpdatePosition(PuzzlePiecesGroup group); 
}
