/*
 * Binds a link offer into a next-pack card. The layout is inflated without attaching it to the
 * parent, clicks go to the optional subject, and creation sets a green ribbon icon and the
 * next-pack title text.
 */
package com.jaldavo.sdk.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import listitems.ClickEvent

/**
 * [BelviBexCard] for next pack link offers.
 */
class NextPackCardView(
    belviBex: BelviBexLinkOffer,
    inflater: LayoutInflater,
    parent: ViewGroup,
    clickSubject: ClickSubject<ClickEvent>?,
) : BelviBexCard<BelviBexLinkOffer,
    NextOfferPackCardBinding>(
    belviBex = belviBex,
    binding = NextOfferPackCardBinding.inflate(inflater, parent, false),
    clickEvents = clickSubject
) {
    init {
        with(titleBinding) {
            icon.setImageResource(DrawableIds8.next_offer_card_ribbon_green)
            layout.text = hostContext.getString(StringRes.next_offer_pack)
        }
    }
}
