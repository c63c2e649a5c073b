/*
 * Deletes the saved puzzle state at the given path through PuzzleSaveUtils.
 */
package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.game.utils.PuzzleSaveUtils

internal fun GamePresenterImpl.removePuzzleStateCoroutine(savePath: String) {
    PuzzleSaveUtils.removePuzzleState(savePath)
}
