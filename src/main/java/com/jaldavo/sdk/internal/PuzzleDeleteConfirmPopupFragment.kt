/*
 * Runs a yes/no dialog that confirms deleting a puzzle. newInstance builds the argument bundle
 * with the message, the button texts and the puzzle id. On a positive click the id is read back
 * under the same key and passed to the parent fragment. onAttach must run before any click,
 * because it is what sets the listener.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle

internal class PuzzleDeleteConfirmPopupFragment : BaseDialog() {
    private lateinit var puzzleDeleteConfirmListener: PuzzleDeleteConfirmListener

    override fun onPositiveClick() {
        val puzzleId = requireArguments().getLong(PUZZLE_ID_ARGUMENT)
        puzzleDeleteConfirmListener.onPuzzleDeleteConfirmed(puzzleId)
    }

    override fun onAttach() {
        // The cast throws if there is no parent fragment or the parent does not implement
        // PuzzleDeleteConfirmListener.
        puzzleDeleteConfirmListener = parentFragment as PuzzleDeleteConfirmListener
    }

    override fun getFragmentTag(): String {
        return "PuzzleDeleteConfirmPopupFragment"
    }

    interface PuzzleDeleteConfirmListener {
        fun onPuzzleDeleteConfirmed(puzzleId: Long)
    }

    companion object {
        private const val PUZZLE_ID_ARGUMENT = "puzzleId"

        /**
         * Returns a Bundle, not a fragment; it must become the dialog's arguments, or
         * requireArguments in onPositiveClick throws.
         */
        fun newInstance(puzzleId: Long): Bundle {
            val bundle = DialogBundleBuilder()
                .setMessage(AppContextHolder.getInstance().getString(StringRes.popup_remove_icon))
                .setPositiveText(AppContextHolder.getInstance().getString(StringRes.popup_yes))
                .setNegativeText(AppContextHolder.getInstance().getString(StringRes.popup_no))
                .build()
            bundle.putLong(PUZZLE_ID_ARGUMENT, puzzleId)
            return bundle
        }
    }
}
