package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.shop.list.DownloadUpdate

/**
 * Delegate interface which is responsible for all download related stuff.
 */
interface DownloadController {

    /**
     * Start download or acquire the product.
     * */
    fun startDownload(
        product: StoreProduct,
        purchaseMethod: Offers.AccessType?,
        analytics: Analytics?,
        isShowProductCustomCover: Boolean =  false
    )

    /**
     * Exposes DownloadUpdate values through the lifecycle type o.
     */
    val downloadState: androidx.lifecycle.LiveData<DownloadUpdate>

    /**
     * Null is an accepted argument for the asset product.
     */
    fun onAssetProductChanged(
        assetProduct: StickerPack?,
    )

}
