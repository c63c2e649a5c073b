/*
 * Promo result that adds a boost count, stored as given without checks.
 */
package promo

import com.rentania.mpuzzle.android.game.fragments.shop.SearchStatus

class BoostPromo(
    promoType: PromoType,
    promoCodeState: SearchStatus,
    promoStatus: PromoStatus?,
    val boosts: Int
) : Promo(promoType, promoCodeState, promoStatus)
