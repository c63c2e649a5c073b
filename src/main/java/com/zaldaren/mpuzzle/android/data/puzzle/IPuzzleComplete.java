/*
 * Callback with no arguments for signalling that a puzzle is complete.
 */
package com.zaldaren.mpuzzle.android.data.puzzle;

public interface IPuzzleComplete {
	public void onComplete();
}
