/*
 * Result holding a list of products and a search state, without the type and status that Promo
 * carries.
 */
package promo

import com.rentania.mpuzzle.android.game.fragments.shop.SearchStatus
import app.puzzle.model.Product

data class ProductPromo(
    val products: List<Product>,
    val promoCodeState: SearchStatus
) : PromoCodeResult {

    /**
     * Labels the output PromoProduct, not the class name.
     */
    override fun toString(): String {
        return "PromoProduct(products=$products, promoCodeState=$promoCodeState)"
    }
}
