/*
 * Callbacks for hiding edges and for finishing the puzzle.
 */
package com.zaldaren.mpuzzle.android.data.pieces;

public interface OnGameListener {
	public void setNotVisibleEdges();
	public void onFinishPuzzle();
}
