/*
 * Carries out the purchase action by passing the product code to
 * ProductRepository.getProductAsync.
 */
package shop.purchase

import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository

class ShopProductPurchase(
    private val shopHelper: ProductRepository
) : ProductPurchaseAction {

    override suspend operator fun invoke(productCode: String) {
        shopHelper.getProductAsync(productCode)
    }
}
