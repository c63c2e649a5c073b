/*
 * Confirmation popup for removing an already-started puzzle's progress, reporting the puzzle id to
 * a parent fragment that implements the nested PuzzleProgressDeleteConfirmListener. Its text comes
 * from createArgs, and blur follows the base class.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm

import android.os.Bundle
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext

class PuzzleProgressDeleteConfirmPopupFragment : ConfirmPopupFragment() {

    private lateinit var puzzleProgressDeleteConfirmListener: PuzzleProgressDeleteConfirmListener

    override fun getDialogName(): String = "PuzzleProgressDeleteConfirmPopupFragment"

    override fun setupResultListener() {
        // This throws unless the parent fragment exists and implements
        // PuzzleProgressDeleteConfirmListener.
        puzzleProgressDeleteConfirmListener = parentFragment as PuzzleProgressDeleteConfirmListener
    }

    override fun onPositiveResult() {
        // arguments!! throws with no arguments, and a missing id key yields 0.
        puzzleProgressDeleteConfirmListener.onPuzzleProgressDeleteConfirmed(arguments!!.getLong(PUZZLE_ID))
    }

    companion object {
        private const val PUZZLE_ID: String = "puzzleId"

        fun createArgs(puzzleId: Long): Bundle {
            val args: Bundle = ConfirmPopupParamsBuilder()
                .description(AppContext.getInstance().getString(R.string.ps_popup_remove_started_puzzle))
                .positiveButton(AppContext.getInstance().getString(R.string.popup_yes))
                .negativeButton(AppContext.getInstance().getString(R.string.popup_no))
                .build()

            args.putLong(PUZZLE_ID, puzzleId)

            return args
        }
    }

    /**
     * The parent fragment must implement this to receive the confirmed puzzle id.
     */
    interface PuzzleProgressDeleteConfirmListener {
        fun onPuzzleProgressDeleteConfirmed(puzzleId: Long)
    }
}
