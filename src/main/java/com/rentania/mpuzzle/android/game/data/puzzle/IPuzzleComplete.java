/*
 * Callback for a puzzle that has been fully assembled.
 */
package com.rentania.mpuzzle.android.game.data.puzzle;

public interface IPuzzleComplete {
	public void onComplete();
}
