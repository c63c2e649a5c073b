/*
 * Loads the product named by the code each time a view is attached and sends its name and big icon
 * URL to the view. Tapping Get only closes the dialog.
 */
package com.evrito.feature.rewarddialogs.presentation.productreward

import app.puzzle.model.Product
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.market.api.ShopRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProductRewardPresenterImpl(
	coroutineScope: CoroutineScope,
	private val productCode: String,
	private val dataController: ShopRepository
) : BasePresenter<ProductRewardView>(coroutineScope), ProductRewardPresenter {

	override fun onGetClick() {
		view?.exit()
	}

	override fun attachView(view: ProductRewardView) {
		super.attachView(view)
		// Each attach starts a new fetch in the given scope. A null product leaves the view empty.
		// The view is read again after the suspending call because it may have been detached by
		// then.
		coroutineScope.launch {
			val product: Product? = dataController.getProductAsync(productCode)
			product?.let {
				this@ProductRewardPresenterImpl.view?.initProduct(it.name, it.bigIconUrl)
			}
		}
	}
}
