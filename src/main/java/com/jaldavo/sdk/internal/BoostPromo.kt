/*
 * Promo subtype that also carries a count of boosts.
 */
package com.jaldavo.sdk.internal

import promo.Promo
import promo.PromoStatus

internal class BoostPromo(
    promoType: PurchaseCategory,
    promoCodeState: PromoCodeState,
    promoStatus: PromoStatus?,
    val boosts: Int
) : Promo(promoType, promoCodeState, promoStatus)
