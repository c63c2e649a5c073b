/*
 * Holds a coroutine scope and a product code and builds ProductRewardPresenterImpl instances from
 * them plus a caller-supplied ShopRepository.
 */
package app.rewards2

import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardPresenter
import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardPresenterImpl

import kotlinx.coroutines.CoroutineScope

class ProductRewardModule(
    private val coroutineScope: CoroutineScope,
    private val productCode: String
) {

    /**
     * Each call creates a new presenter, and every presenter shares the same scope and product
     * code.
     */
    fun provideProductRewardPresenter(dataController: ShopRepository): ProductRewardPresenter =
        ProductRewardPresenterImpl(coroutineScope, productCode, dataController)
}
