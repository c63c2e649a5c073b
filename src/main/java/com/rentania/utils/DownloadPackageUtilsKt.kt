/*
 * Wraps the callback-based prepareDownloadPackage in a suspend function. It returns Unit when
 * DownloadCallback reports success and throws the reported throwable on failure.
 */
package com.rentania.utils

import app.analytics.EventAnalyticsData
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.market.downloader.DownloadCallback
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.ProductPurchaseInfo
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The caller stays suspended until one callback fires; if neither fires it never resumes, and a
 * second callback makes resume throw IllegalStateException.
 */
suspend fun PackDownloadManager3.prepareDownloadPackageAsync(
    billingSystem: BillingSystem,
    prepareInfo: ProductPurchaseInfo,
    eventAnalyticsData: EventAnalyticsData?
) = suspendCoroutine<Unit> { continuation ->
    prepareDownloadPackage(
        billingSystem,
        prepareInfo,
        eventAnalyticsData,
        object : DownloadCallback {

            override fun onSuccess() {
                continuation.resume(Unit)
            }

            override fun onFail(throwable: Throwable) {
                continuation.resumeWithException(throwable)
            }
        }
    )
}
