/*
 * Open base result holding a type, a search state and an optional status.
 */
package promo

import com.rentania.mpuzzle.android.game.fragments.shop.SearchStatus

open class Promo(
    val promoType: PromoType,
    val promoCodeState: SearchStatus,
    val promoStatus: PromoStatus?
) : PromoCodeResult
