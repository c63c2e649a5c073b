/*
 * Turns one market controller callback into a result for a single category, posted to the
 * repository's live data. On update it fetches the category model in the repository's coroutine
 * scope and posts it, or posts a not-found error if the model is null. On error it posts the
 * throwable. Both error paths use the GET_ALL_PRODUCTS type.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category

import app.category.CategoryNotFoundException
import com.jaldavo.sdk.internal.MarketController
import kotlinx.coroutines.launch
import com.rentania.utils.error.Error as ErrorInfo
import com.rentania.utils.error.ErrorType as ShopErrorType

class CategoryUpdateListener(
    private val repository: ShopCategoryRepositoryImpl,
    private val categoryId: Int
) : MarketController.Listener {

    override fun onUpdated(pMarketController: MarketController) {
        // Removing itself first makes the listener fire once, so later updates don't post again.
        repository.marketController.removeListener(this)
        repository.coroutineScope.launch {
            val categoryData = repository.getShopCategoryModel(categoryId)
            categoryData?.let {
                repository.dataLiveData.postValue(it)
            } ?: repository.exceptionLiveData.postValue(
                ErrorInfo(CategoryNotFoundException(categoryId),
                    ShopErrorType.GET_ALL_PRODUCTS)
            )
        }
    }

    override fun onError(
        pMarketController: MarketController,
        throwable: Throwable
    ) {
        repository.marketController.removeListener(this)
        repository.exceptionLiveData.postValue(
            ErrorInfo(
                throwable,
                ShopErrorType.GET_ALL_PRODUCTS
            )
        )
    }
}
