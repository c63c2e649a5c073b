package com.rentania.mpuzzle.android.game.fragments.shop.category

import app.category.CategoryNotFoundException
import com.rentania.mpuzzle.android.market.api.MarketController
import kotlinx.coroutines.launch
import com.rentania.utils.error.Error as ErrorInfo
import com.rentania.utils.error.ErrorType as ShopErrorType

class CategoryUpdateListener(
    private val repository: ShopCategoryRepositoryImpl,
    private val categoryId: Int
) : MarketController.ServerUpdateListener {

    /**
     * Each callback detaches this listener before acting, so it handles only one server update and
     * does not stay registered after success or failure.
     */
    override fun onServerUpdateComplete(pMarketController: MarketController) {
        repository.marketController.unregisterServerUpdateListener(this)
        repository.coroutineScope.launch {
            val categoryData = repository.getShopCategoryModel(categoryId)
            // A null model after a successful update is reported as CategoryNotFoundException, not
            // as empty data.
            categoryData?.let {
                repository.dataLiveData.postValue(it)
            } ?: repository.exceptionLiveData.postValue(
                ErrorInfo(CategoryNotFoundException(categoryId),
                    ShopErrorType.GET_ALL_PRODUCTS)
            )
        }
    }

    override fun onServerUpdateFail(
        pMarketController: MarketController,
        throwable: Throwable
    ) {
        repository.marketController.unregisterServerUpdateListener(this)
        repository.exceptionLiveData.postValue(
            ErrorInfo(
                throwable,
                ShopErrorType.GET_ALL_PRODUCTS
            )
        )
    }
}
