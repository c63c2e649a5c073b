/*
 * Builds the red-ribbon card for a PriceItem, whose title is a formatted string carrying the
 * item's price.
 */
package app.belvibex.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources8.DrawableIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.PriceItem
import databinding.DiscountBinding
import io.reactivex.subjects.Subject
import listitems.ClickEvent

class DiscountCardHolder(
        belviBex: PriceItem,
        inflater: LayoutInflater,
        parent: ViewGroup,
        clickSubject: Subject<ClickEvent>?
) : BelviBexCardHolder<PriceItem, DiscountBinding>(
        belviBex,
        DiscountBinding.inflate(inflater, parent, false),
        clickSubject
) {

    init {
        vbTitleTxt.c.setImageResource(DrawableIds.next_offer_card_ribbon_red)
        // The price goes in as the format argument of discount_offer_dialog_price, so it appears
        // wherever that string puts its placeholder.
        vbTitleTxt.b.text = appContext.getString(StringResourceIds.discount_offer_dialog_price, belviBex.price)
    }
}
