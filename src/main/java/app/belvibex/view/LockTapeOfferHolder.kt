/*
 * Card holder for SocialPuzzleDialogItem entries on the same puzzle card layout, with lock tape
 * handling that matches the PuzzleDialogItem holder.
 */
package app.belvibex.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.SocialPuzzleDialogItem
import com.jaldavo.sdk.internal.NextOfferPuzzleCardBinding
import io.reactivex.subjects.Subject
import listitems.ClickEvent

class LockTapeOfferHolder(belviBex: SocialPuzzleDialogItem,
                          inflater: LayoutInflater,
                          parent: ViewGroup,
                          clickSubject: Subject<ClickEvent>?)
    : BelviBexCardHolder<SocialPuzzleDialogItem, NextOfferPuzzleCardBinding>(
        belviBex,
        NextOfferPuzzleCardBinding.inflate(inflater, parent, false),
        clickSubject) {

    /**
     * The superclass constructor finishes before this init block runs, so binding already holds
     * the inflated layout when the tapes are toggled; a subscribed item gets both tapes and any
     * other item gets neither.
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
