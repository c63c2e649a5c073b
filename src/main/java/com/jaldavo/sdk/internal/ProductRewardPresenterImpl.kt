/*
 * Loads one product by its code when a view attaches and shows the product's name and cover URL;
 * closes the view on detach.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardPresenter
import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardView

internal class ProductRewardPresenterImpl(
    coroutineScope: CoroutineScope,
    private val productCode: String,
    private val dataController: ShopRepository,
) : BasePresenter2<ProductRewardView>(coroutineScope), ProductRewardPresenter {

    override fun attachView(view: ProductRewardView) {
        super.attachView(view)
        // The fetch starts only after the super call has attached the view, and runs in the
        // injected scope; a null product shows nothing.
        coroutineScope.launch {
            dataController.fetchProduct(productCode)?.let {
                // The view is read when the fetch completes rather than captured at attach, so if
                // it is null by then the result is dropped.
                this@ProductRewardPresenterImpl.view?.showProduct(it.name, it.coverUrl)
            }
        }
    }

    override fun detachView5() {
        view?.close()
    }

}
