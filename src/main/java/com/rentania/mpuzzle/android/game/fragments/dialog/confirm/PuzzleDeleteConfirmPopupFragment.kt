/*
 * Confirmation popup for deleting a puzzle that reports the puzzle id to its parent fragment
 * through the nested PuzzleDeleteConfirmListener. Blur is not overridden here, so the base class's
 * setting applies. createArgs supplies the text and the id.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm

import android.os.Bundle
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext

class PuzzleDeleteConfirmPopupFragment : ConfirmPopupFragment() {

    private lateinit var puzzleDeleteConfirmListener: PuzzleDeleteConfirmListener

    override fun getDialogName(): String = "PuzzleDeleteConfirmPopupFragment"

    override fun setupResultListener() {
        // The cast throws unless the parent fragment exists and implements
        // PuzzleDeleteConfirmListener.
        puzzleDeleteConfirmListener = parentFragment as PuzzleDeleteConfirmListener
    }

    override fun onPositiveResult() {
        // When the id key is absent, getLong returns 0, and 0 is passed to the listener.
        puzzleDeleteConfirmListener.onPuzzleDeleteConfirmed(arguments!!.getLong(PUZZLE_ID))
    }

    companion object {
        private const val PUZZLE_ID: String = "puzzleId"

        fun createArgs(puzzleId: Long): Bundle {
            val args: Bundle = ConfirmPopupParamsBuilder()
                .description(AppContext.getInstance().getString(R.string.popup_remove_icon))
                .positiveButton(AppContext.getInstance().getString(R.string.popup_yes))
                .negativeButton(AppContext.getInstance().getString(R.string.popup_no))
                .build()

            args.putLong(PUZZLE_ID, puzzleId)

            return args
        }
    }

    /**
     * The parent fragment has to implement this interface before the popup's result listener is
     * set up.
     */
    interface PuzzleDeleteConfirmListener {
        fun onPuzzleDeleteConfirmed(puzzleId: Long)
    }
}
