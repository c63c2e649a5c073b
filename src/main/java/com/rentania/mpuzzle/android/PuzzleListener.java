/*
 * Callbacks for puzzle progress and solving; onPuzzleStarted has an empty default, so implementers
 * must supply only the other two.
 */
package com.rentania.mpuzzle.android;

import com.rentania.mpuzzle.android.puzzle.Puzzle;

public interface PuzzleListener {
    void onPuzzleCompletenessChanged(Puzzle puzzle);
    void onPuzzleSolved(Puzzle puzzle, boolean isBestResult);
    default void onPuzzleStarted(Puzzle puzzle){}
}
