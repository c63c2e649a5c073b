/*
 * A Promo that also carries its promo code, a garneVia value and a total coin count.
 */
package com.jaldavo.sdk.internal

import promo.Promo
import promo.PromoStatus

class PromoCodeReward(
    promoType: PurchaseCategory,
    promoCodeState: PromoCodeState,
    promoStatus: PromoStatus?,
    val promoCode: String,
    val garneVia: Int,
    val totalCoins: Int
) : Promo(promoType, promoCodeState, promoStatus)
