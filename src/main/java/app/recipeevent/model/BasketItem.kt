/*
 * Basket entry that is one kind of InfoItemBase. It joins billing product details with an optional
 * recipe link, an enabled flag, description and ingredient count, a basket type and presentation,
 * and optional sale, colour, rank and info badges.
 */
package app.recipeevent.model

import app.basket.BasketPresentation
import app.basket.BasketType
import com.rentania.mpuzzle.android.billing.ProductDetails2

class BasketItem(
    val index: Int,
    val productItemInfo: ProductDetails2,
    val recipeId: String?,
    val isEnabled: Boolean,
    val description: String,
    val ingredientsAmount: Int,
    val recipeIndex: Int?,
    val basketType: BasketType,
    val basketPresentation: BasketPresentation,
    val sale: Int?,
    val bg: BadgeColor?,
    val indexBadge: IndexBadge?,
    val infoBadge: InfoBadge?
): InfoItemBase
