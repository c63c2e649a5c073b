/*
 * Builds the orange-ribbon card for a LanviTecDataItem with a fixed cross-promo title. The layout
 * comes from NextOfferPackCardBinding, and click wiring, sounds and sizes come from
 * BelviBexCardHolder.
 */
package app.belvibex.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources8.DrawableIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.LanviTecDataItem
import com.jaldavo.sdk.internal.NextOfferPackCardBinding
import io.reactivex.subjects.Subject
import listitems.ClickEvent

class LanviTecCardHolder(
        belviBex: LanviTecDataItem,
        inflater: LayoutInflater,
        parent: ViewGroup,
        clickSubject: Subject<ClickEvent>?
) : BelviBexCardHolder<LanviTecDataItem, NextOfferPackCardBinding>(
        belviBex,
        NextOfferPackCardBinding.inflate(inflater, parent, false),
        clickSubject
) {

    /**
     * Unlike the price and offer-type cards, the title here does not depend on the item's data.
     */
    init {
        vbTitleTxt.c.setImageResource(DrawableIds.next_offer_card_ribbon_orange)
        vbTitleTxt.b.text = appContext.getString(StringResourceIds.next_offer_cross_promo)
    }
}
