/*
 * Abstracts pack loading for shop list presenters. It provides a LiveData stream of download
 * progress, starts a product download with an optional purchase type and analytics, and restores
 * an asset product.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import androidx.lifecycle.LiveData
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData
import com.rentania.mpuzzle.android.game.fragments.shop.ShopPackInfo
import app.puzzle.model.Product

interface ShopListProductLoader {
    fun getDownloadUpdate(): LiveData<DownloadUpdate>

    fun startDownload(
        product: Product,
        purchaseMethod: BillingHelper.PurchaseType?,
        analytics: ProductAnalyticData?
    ) // запустить загрузку пака

    fun restoreAssetProduct(assetProduct: ShopPackInfo?)
}
