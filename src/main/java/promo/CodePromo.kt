/*
 * Promo result carrying a promo code string plus garneVia and totalCoins, both zero when omitted.
 */
package promo

import com.rentania.mpuzzle.android.game.fragments.shop.SearchStatus

class CodePromo(
    promoType: PromoType,
    promoCodeState: SearchStatus,
    promoStatus: PromoStatus?,
    val promoCode: String,
    val garneVia: Int = 0,
    val totalCoins: Int = 0
) : Promo(promoType, promoCodeState, promoStatus)
