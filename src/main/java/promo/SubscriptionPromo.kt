/*
 * Promo result that adds a subscription end time, which is zero when the caller supplies none.
 */
package promo

import com.rentania.mpuzzle.android.game.fragments.shop.SearchStatus

class SubscriptionPromo(
    promoType: PromoType,
    promoCodeState: SearchStatus,
    promoStatus: PromoStatus?,
    val subscribeEndingTime: Long = 0
) : Promo(promoType, promoCodeState, promoStatus)
