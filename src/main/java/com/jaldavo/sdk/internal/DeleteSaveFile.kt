/*
 * Invoking it removes the puzzle state saved under the constructor's path.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.utils.PuzzleSaveUtils

class DeleteSaveFile(
    private val savePath: String
) {
    operator fun invoke(){
        PuzzleSaveUtils.removePuzzleState(savePath)
    }
}
