/*
 * Inflates the next-offer card binding under parent without attaching it, then sets a red ribbon
 * image and a localized price label from the offer.
 */
package com.jaldavo.sdk.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import listitems.ClickEvent
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.OfferTypeItem

/**
 * Card for the next offer, showing a red ribbon and the offer's price.
 */
internal class NextOfferViewHolder(
  belviBex: OfferTypeItem,
  inflater: LayoutInflater,
  parent: ViewGroup,
  clickSubject: ClickSubject<ClickEvent>?
) : BelviBexCard<OfferTypeItem, ItemNextOfferBinding>(
  belviBex,
  ItemNextOfferBinding.inflate(inflater, parent, false),
  clickSubject
) {
  init {

    titleBinding.ribbonImage
      .setImageResource(DrawableIds8.next_offer_card_ribbon_red)
    // The offer's price is passed as the format argument of the discount-price string resource.
    titleBinding.priceText.text =
      hostContext.getString(
        StringRes.discount_offer_dialog_price,
        belviBex.price
      )
  }
}
