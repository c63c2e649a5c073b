/*
 * Builds a next-offer card for one OfferTypeItem. It inflates NextOfferCardBinding without
 * attaching it to parent and hands it, with the click subject, to BelviBexCard. It then sets a
 * green ribbon image and a conversion label chosen from the item's product type.
 */
package com.jaldavo.sdk.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.OfferTypeItem

class NextOfferCardViewHolder(
    belviBex: OfferTypeItem,
    inflater: LayoutInflater,
    parent: ViewGroup,
    clickSubject: MissionSharedFlow<ButtonAreaHolder>?
) : BelviBexCard<OfferTypeItem, NextOfferCardBinding>(
    belviBex,
    NextOfferCardBinding.inflate(inflater, parent, false),
    clickSubject
) {
    init {
        titleBinding.ribbonImage.setImageResource(R.drawable.next_offer_card_ribbon_green)
        // Discounted and non-discount variants of the same multiplier share one string; any other
        // product type leaves the label empty.
        titleBinding.conversionText.text = when (belviBex.type) {
            BillingModels.BillingProduct.TWO_FOR_ONE_PRICE_NON_DISCOUNT,
            BillingModels.BillingProduct.TWO_FOR_ONE_PRICE -> hostContext.getString(StringResources2.next_offer_conversion_2_1)
            BillingModels.BillingProduct.THREE_FOR_ONE_PRICE_NON_DISCOUNT,
            BillingModels.BillingProduct.THREE_FOR_ONE_PRICE -> hostContext.getString(StringResources2.next_offer_conversion_3_1)
            BillingModels.BillingProduct.FOUR_FOR_ONE_PRICE_NON_DISCOUNT,
            BillingModels.BillingProduct.FOUR_FOR_ONE_PRICE -> hostContext.getString(StringResources2.next_offer_conversion_4_1)
            else -> ""
        }
    }
}
