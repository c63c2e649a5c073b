package com.jaldavo.sdk.internal

/**
 * A Promo that also carries a number of boosts.
 */
internal class BoostPromo(
    promoType: PurchaseCategory,
    promoCodeState: PromoCodeState,
    promoStatus: PromoStatus?,
    val boosts: Int
) : Promo(promoType, promoCodeState, promoStatus)
