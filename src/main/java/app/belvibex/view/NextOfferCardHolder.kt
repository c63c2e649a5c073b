/*
 * Card holder for LanviTecProductItem entries built on the pack card binding, which puts the
 * next_offer_card_ribbon_green drawable and the next_offer_pack string on vbTitleTxt.
 */
package app.belvibex.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources8.DrawableIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.LanviTecProductItem
import com.jaldavo.sdk.internal.NextOfferPackCardBinding
import io.reactivex.subjects.Subject
import listitems.ClickEvent

class NextOfferCardHolder(belviBex: LanviTecProductItem,
                    inflater: LayoutInflater,
                    parent: ViewGroup,
                    clickSubject: Subject<ClickEvent>?)
    : BelviBexCardHolder<LanviTecProductItem, NextOfferPackCardBinding>(
        belviBex,
        NextOfferPackCardBinding.inflate(inflater, parent, false),
        clickSubject) {

    /**
     * Both values are fixed resources applied once at construction, so every holder of this type
     * shows the same ribbon and text whatever item it wraps.
     */
    init {
        vbTitleTxt.c.setImageResource(DrawableIds.next_offer_card_ribbon_green)
        vbTitleTxt.b.setText(appContext.getString(StringResourceIds.next_offer_pack))
    }
}
