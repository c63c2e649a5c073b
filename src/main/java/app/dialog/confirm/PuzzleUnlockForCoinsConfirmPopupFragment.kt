/*
 * Confirms unlocking a puzzle by spending coins. createBundle formats coinsCount into the
 * description and the buy button, styles that button with popup_btn_blue, lays the buttons out
 * vertically and stores the puzzle id. onYes sends the id to the parent fragment's
 * PuzzleUnlockForCoinsConfirmListener.
 */
package app.dialog.confirm

import android.os.Bundle
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.ViewIdResources
import com.rentania.utils.AppContext

class PuzzleUnlockForCoinsConfirmPopupFragment : ConfirmPopupFragment() {

    private lateinit var puzzleUnlockForCoinsConfirmListener: PuzzleUnlockForCoinsConfirmListener

    override fun onYes() {
        puzzleUnlockForCoinsConfirmListener.onPuzzleUnlockForCoinsConfirmed(requireArguments().getLong(PUZZLE_ID))
    }

    override fun resolveListener() {
        // Throws if the parent fragment does not implement the nested listener.
        puzzleUnlockForCoinsConfirmListener = parentFragment as PuzzleUnlockForCoinsConfirmListener
    }

    override fun getDialogName() = "PuzzleUnlockForCoinsConfirmPopupFragment"

    interface PuzzleUnlockForCoinsConfirmListener {

        fun onPuzzleUnlockForCoinsConfirmed(puzzleId: Long)
    }

    companion object {

        private const val PUZZLE_ID = "puzzleId"

        /**
         * coinsCount only feeds the display text and is not put in the Bundle, so onYes receives
         * only the puzzle id.
         */
        fun createBundle(puzzleId: Long, coinsCount: Int): Bundle =
            PopupBuilder()
                .description(AppContext.getInstance().getString(StringResourceIds.unlock_puzzle_for_coins, coinsCount))
                .positiveButton(
                    AppContext.getInstance().getString(StringResourceIds.product_buy_for_coins, coinsCount),
                    ViewIdResources.popup_btn_blue
                )
                .negativeButton(AppContext.getInstance().getString(StringResourceIds.button_cancel))
                .vertical()
                .build()
                .also { it.putLong(PUZZLE_ID, puzzleId) }
    }
}
