/*
 * Confirms removing a puzzle's saved progress. The companion builds a yes/no Bundle with the
 * puzzle id, resolveListener casts the parent fragment to the nested listener, and onYes forwards
 * the id read from the arguments.
 */
package app.dialog.confirm

import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.utils.AppContext

class PuzzleProgressDeleteConfirmPopupFragment : ConfirmPopupFragment() {

    private lateinit var puzzleProgressDeleteConfirmListener: PuzzleProgressDeleteConfirmListener

    override fun onYes() {
        // requireArguments throws if the fragment was created without the Bundle from
        // createBundle.
        puzzleProgressDeleteConfirmListener.onPuzzleProgressDeleteConfirmed(requireArguments().getLong(PUZZLE_ID))
    }

    override fun resolveListener() {
        puzzleProgressDeleteConfirmListener = parentFragment as PuzzleProgressDeleteConfirmListener
    }

    override fun getDialogName() = "PuzzleProgressDeleteConfirmPopupFragment"

    /**
     * Implemented by the parent fragment; the cast in resolveListener throws otherwise.
     */
    interface PuzzleProgressDeleteConfirmListener {

        fun onPuzzleProgressDeleteConfirmed(puzzleId: Long)
    }

    companion object {

        private const val PUZZLE_ID = "puzzleId"

        fun createBundle(puzzleId: Long) =
            PopupBuilder()
                .description(AppContext.getInstance().getString(StringResourceIds.ps_popup_remove_started_puzzle))
                .positiveButton(AppContext.getInstance().getString(StringResourceIds.popup_yes))
                .negativeButton(AppContext.getInstance().getString(StringResourceIds.popup_no))
                .build()
                .also { it.putLong(PUZZLE_ID, puzzleId) }
    }
}
