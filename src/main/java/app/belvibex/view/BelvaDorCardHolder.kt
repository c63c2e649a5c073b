/*
 * Builds the red-ribbon card for a BelvaDorItem with a fixed big-offer title. It inflates
 * BelvaDorBinding without attaching it to the parent and hands it to BelviBexCardHolder, whose
 * init has already set the title binding and context when this one runs.
 */
package app.belvibex.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources8.DrawableIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelvaDorItem
import databinding.BelvaDorBinding
import io.reactivex.subjects.Subject
import listitems.ClickEvent

class BelvaDorCardHolder(
        belviBex: BelvaDorItem,
        inflater: LayoutInflater,
        parent: ViewGroup,
        clickSubject: Subject<ClickEvent>?
) : BelviBexCardHolder<BelvaDorItem, BelvaDorBinding>(
        belviBex,
        BelvaDorBinding.inflate(inflater, parent, false),
        clickSubject
) {

    /**
     * Relies on the inflated layout having the title area, since vbTitleTxt is only assigned when
     * one is found.
     */
    init {
        vbTitleTxt.c.setImageResource(DrawableIds.next_offer_card_ribbon_red)
        vbTitleTxt.b.text = appContext.getString(StringResourceIds.next_offer_big_offer)
    }
}
