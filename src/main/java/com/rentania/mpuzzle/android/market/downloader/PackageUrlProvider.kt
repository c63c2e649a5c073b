package com.rentania.mpuzzle.android.market.downloader

import io.reactivex.Single
import app.puzzle.model.Product

/**
 * The returned Single emits one result or an error.
 */
interface PackageUrlProvider {

    /**
     * Requests the download URL of the given product. Receipt and signature may be null.
     */
    fun getPackageUrl(product: Product, receiptS: String?, signature: String?): Single<PackageUrlResult>
}
