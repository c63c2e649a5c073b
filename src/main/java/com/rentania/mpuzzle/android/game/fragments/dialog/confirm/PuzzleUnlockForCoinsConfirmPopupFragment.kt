/*
 * Confirmation popup for unlocking a puzzle with coins that passes a puzzle id from its arguments
 * to a parent fragment implementing PuzzleUnlockForCoinsConfirmListener.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm

class PuzzleUnlockForCoinsConfirmPopupFragment : ConfirmPopupFragment() {

    private lateinit var puzzleUnlockForCoinsConfirmListener: PuzzleUnlockForCoinsConfirmListener

    override fun getDialogName(): String = "PuzzleUnlockForCoinsConfirmPopupFragment"

    override fun setupResultListener() {
        // The cast throws unless the parent fragment exists and implements the listener.
        puzzleUnlockForCoinsConfirmListener = parentFragment as PuzzleUnlockForCoinsConfirmListener
    }

    override fun onPositiveResult() {
        // If the arguments lack the puzzle id key, getLong returns 0 and that value is reported.
        puzzleUnlockForCoinsConfirmListener.onPuzzleUnlockForCoinsConfirmed(arguments!!.getLong(PUZZLE_ID))
    }

    companion object {
        private const val PUZZLE_ID: String = "puzzleId"
    }

    interface PuzzleUnlockForCoinsConfirmListener {
        fun onPuzzleUnlockForCoinsConfirmed(puzzleId: Long)
    }
}
