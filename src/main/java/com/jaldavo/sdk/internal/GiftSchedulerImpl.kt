/*
 * Remembers the last product code passed to onPurchase and, when checkScheduledGift is called,
 * launches a coroutine in the app scope that waits for a gift-pack download request for that code
 * to complete. The code is cleared only after a successful completion. Any failure leaves it set,
 * so a later check retries it.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import com.rentania.mpuzzle.android.market.downloader.DownloadManager

class GiftSchedulerImpl(
    private val appCoroutineScope: CoroutineScope,
    private val billingSystem: BillingSystem,
    private val downloadManager: DownloadManager
) : PurchaseListener {

    /**
     * Overwritten by each onPurchase, so only the latest code is kept.
     */
    private var productCode: String? = null

    override fun checkScheduledGift() {
        appCoroutineScope.launch {
            // Read inside the coroutine, so nothing happens if no code is set when it runs.
            productCode?.let { code ->
                val request = DownloadRequestFactory.create(code, PurchaseSource.AccessType.GIFT_PACK)

                try {
                    downloadManager.awaitCompletion(billingSystem, request, null)
                    productCode = null
                } catch (ex: CancellationException) {
                    // Rethrown so cancellation still reaches the coroutine.
                    throw ex
                } catch (ignored: HttpException) {
                    // HTTP failures leave the product code set
                } catch (ex: RuntimeException) {
                    // This clause must stay after the HTTP clause, because HttpException is a
                    // RuntimeException. Other throwables are swallowed.
                    throw ex
                } catch (ignored: Throwable) { }
            }
        }
    }

    override fun onPurchase(productCode: String) {
        this.productCode = productCode
    }
}
