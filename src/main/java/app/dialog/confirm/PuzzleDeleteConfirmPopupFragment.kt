/*
 * Confirms deleting a puzzle. createBundle puts together a yes/no PopupBuilder Bundle carrying the
 * puzzle id, and onYes returns that id through the nested PuzzleDeleteConfirmListener, which the
 * parent fragment must implement.
 */
package app.dialog.confirm

import android.os.Bundle
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.utils.AppContext

class PuzzleDeleteConfirmPopupFragment : ConfirmPopupFragment() {

    private lateinit var puzzleDeleteConfirmListener: PuzzleDeleteConfirmListener

    override fun onYes() {
        // Reads the id from the fragment's arguments; without the key, getLong yields 0.
        puzzleDeleteConfirmListener.onPuzzleDeleteConfirmed(requireArguments().getLong(PUZZLE_ID))
    }

    override fun resolveListener() {
        puzzleDeleteConfirmListener = parentFragment as PuzzleDeleteConfirmListener
    }

    override fun getDialogName() = "PuzzleDeleteConfirmPopupFragment"

    /**
     * The parent fragment has to implement this contract, because resolveListener casts to it.
     */
    interface  PuzzleDeleteConfirmListener {

        fun onPuzzleDeleteConfirmed(puzzleId: Long)
    }

    companion object {

        private const val PUZZLE_ID = "puzzleId"

        fun createBundle(puzzleId: Long): Bundle =
            PopupBuilder()
                .description(AppContext.getInstance().getString(StringResourceIds.popup_remove_icon))
                .positiveButton(AppContext.getInstance().getString(StringResourceIds.popup_yes))
                .negativeButton(AppContext.getInstance().getString(StringResourceIds.popup_no))
                .build()
                .also { it.putLong(PUZZLE_ID, puzzleId) }
    }
}
