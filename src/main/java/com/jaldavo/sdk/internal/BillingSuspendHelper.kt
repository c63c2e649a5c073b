/*
 * Turns the callback-based purchaseItem into a suspend call that returns on onSuccess and rethrows
 * the callback's throwable on onFailure.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import app.analytics.EventAnalyticsData as DialogParams
import com.rentania.mpuzzle.android.billing.handlers.PurchaseRequest

suspend fun DownloadManager.awaitCompletion(
    billingSystem: BillingSystem,
    prepareInfo: PurchaseRequest,
    eventAnalyticsData: DialogParams?
) = suspendCoroutine<Unit> { cont ->
    purchaseItem(billingSystem, prepareInfo, eventAnalyticsData, object : PurchaseCallback {
        override fun onSuccess() {
            cont.resume(Unit)
        }

        override fun onFailure(throwable: Throwable) {
            cont.resumeWithException(throwable)
        }

    })
}
