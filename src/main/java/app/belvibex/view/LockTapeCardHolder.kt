/*
 * Card holder for PuzzleDialogItem entries that reuses the puzzle card binding and, at
 * construction, shows or hides the two lock tape views depending on what isSubscribe reports.
 */
package app.belvibex.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.PuzzleDialogItem
import com.jaldavo.sdk.internal.NextOfferPuzzleCardBinding
import io.reactivex.subjects.Subject
import listitems.ClickEvent

class LockTapeCardHolder(belviBex: PuzzleDialogItem,
                         inflater: LayoutInflater,
                         parent: ViewGroup,
                         clickSubject: Subject<ClickEvent>?)
    : BelviBexCardHolder<PuzzleDialogItem, NextOfferPuzzleCardBinding>(
        belviBex,
        NextOfferPuzzleCardBinding.inflate(inflater, parent, false),
        clickSubject) {

    /**
     * Both tapes are set together, so they are either both visible or both gone; GONE also removes
     * them from layout instead of only hiding them.
     */
    init {
        if (belviBex.isSubscribe()) {
            binding.lockTapeLeft.visibility = View.VISIBLE
            binding.lockTapeRight.visibility = View.VISIBLE
        } else {
            binding.lockTapeLeft.visibility = View.GONE
            binding.lockTapeRight.visibility = View.GONE
        }
    }
}
