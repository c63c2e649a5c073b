/*
 * Holds at most one pending gift product code in memory and prepares a gift-pack download for it
 * on the application coroutine scope. scheduleGift only stores the code, replacing any earlier
 * one, and nothing happens until checkScheduledGift is called. The code is cleared only after
 * preparation succeeds, so a failed attempt runs again on the next check.
 */
package com.evrito.feature.velvodor.domain

import com.rentania.mpuzzle.android.billing.BillingHelper.PurchaseType
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator
import com.rentania.utils.prepareDownloadPackageAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.rentania.utils.runCatchingCancelable

class GiftSchedulerImpl(
    private val appCoroutineScope: CoroutineScope,
    private val billingSystem: BillingSystem,
    private val downloadManager: PackDownloadManager3,
) : GiftScheduler {

    private var pendingProductCode: String? = null

    override fun checkScheduledGift() {
        appCoroutineScope.launch {
            // When nothing is pending, the launched coroutine ends without doing anything.
            val productCode = pendingProductCode ?: return@launch

            val prepareInfo = PrepareInfoGenerator.generatePurchasePrepareInfo(productCode, PurchaseType.GIFT_PACK)
            runCatchingCancelable {
                downloadManager.prepareDownloadPackageAsync(billingSystem, prepareInfo, null)
            }.onSuccess {
                pendingProductCode = null
            }
        }
    }

    override fun scheduleGift(productCode: String) {
        pendingProductCode = productCode
    }
}
