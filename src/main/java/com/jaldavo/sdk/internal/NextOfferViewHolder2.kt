/*
 * Card view holder that inflates NextOfferCardBinding without attaching it to the parent. On
 * construction it sets a red ribbon image and the big-offer title text.
 */
package com.jaldavo.sdk.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import listitems.ClickEvent

internal class NextOfferViewHolder2(
    belviBex: BelvaDorCardItem,
    inflater: LayoutInflater,
    parent: ViewGroup,
    clickSubject: ClickSubject<ClickEvent>?
) : BelviBexCard<BelvaDorCardItem, NextOfferCardBinding>(
    belviBex,
    NextOfferCardBinding.inflate(inflater, parent, false),
    clickSubject
) {
    /**
     * Runs after the BelviBexCard constructor has finished, so the inherited bindings and context
     * already exist here.
     */
    init {
        titleBinding.ribbon.setImageResource(DrawableIds8.next_offer_card_ribbon_red)
        titleBinding.title.text = hostContext.getString(StringIds.next_offer_big_offer)
    }
}
