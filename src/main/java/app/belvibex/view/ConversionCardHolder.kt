/*
 * Builds the green-ribbon card for an OfferTypeItem and picks its title text from the item's store
 * offer type; the rest of the setup comes from BelviBexCardHolder.
 */
package app.belvibex.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources8.DrawableIds
import app.store.StoreOffer
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.OfferTypeItem
import databinding.ConversionBinding
import io.reactivex.subjects.Subject
import listitems.ClickEvent

class ConversionCardHolder(
        belviBex: OfferTypeItem,
        inflater: LayoutInflater,
        parent: ViewGroup,
        clickSubject: Subject<ClickEvent>?
) : BelviBexCardHolder<OfferTypeItem, ConversionBinding>(
        belviBex,
        ConversionBinding.inflate(inflater, parent, false),
        clickSubject
) {

    init {
        vbTitleTxt.c.setImageResource(DrawableIds.next_offer_card_ribbon_green)
        // Each discount type shares a string with its non-discount twin, so TWO_FOR_ONE_PRICE and
        // TWO_FOR_ONE_PRICE_NON_DISCOUNT both show next_offer_conversion_2_1. Any other offer type
        // leaves the title empty instead of failing.
        vbTitleTxt.b.text = when (belviBex.type) {
            StoreOffer.OfferType.TWO_FOR_ONE_PRICE,
            StoreOffer.OfferType.TWO_FOR_ONE_PRICE_NON_DISCOUNT -> appContext.getString(StringResourceIds.next_offer_conversion_2_1)
            StoreOffer.OfferType.THREE_FOR_ONE_PRICE,
            StoreOffer.OfferType.THREE_FOR_ONE_PRICE_NON_DISCOUNT ->  appContext.getString(StringResourceIds.next_offer_conversion_3_1)
            StoreOffer.OfferType.FOUR_FOR_ONE_PRICE,
            StoreOffer.OfferType.FOUR_FOR_ONE_PRICE_NON_DISCOUNT ->  appContext.getString(StringResourceIds.next_offer_conversion_4_1)
            else -> ""
        }
    }
}
