/*
 * Reports a completed store purchase. A receipt comes from the purchase itself or from the
 * GoldPack stored for the product; without one nothing is sent. The server confirmation goes
 * first, and only a successful result leads to revenue tracking and an in-app purchase analytics
 * event. The AppsFlyer validation runs afterwards whatever the server returned.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import com.evrito.api.ApiServers
import com.rentania.utils.analytics.SubscriptionInfo
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.billing.handlers.PurchaseEventHandler

internal class PurchaseEventSender(
    private val context: Context,
    private val evritoApi: ApiServers,
    private val baseAnalyticsManager: AnalyticsTracker2,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val behaviourManager: BehaviourManager,
    private val goldPackStorage: GoldPackStore,
    ) : PurchaseEventHandler {

    override suspend fun sendProductPurchaseEvent(
        purchasedItem: PurchaseInfo,
        product: ProductDetails2,
        type: Offers.ProductKind,
        subscribeInfo: SubscriptionInfo?,
        eventName: String?,
        boostNumber: Int,
        appsFlyerKey: String?,
        needSendNetwork: Boolean,
    ) {
        // Purchase location from the discount info; null if any link in the chain is missing.
        val discount = extractOffer(purchasedItem)
        val productId = product.id
        // A null receipt returns before any network call, so AppsFlyer is skipped too.
        var receiptData: GoldPack? = buildReceipt(purchasedItem, productId) ?: return
        val packId = purchasedItem.discountInfo?.purchaseInfo?.packToDownload
        // Loading state and offer availability are read before the suspending call, and these
        // values are the ones sent and tracked.
        val isLoading = behaviourManager.isLoading()
        val loadAvailability = Offers.isEnabled()

        val apiResult: ApiResult? = try {
            // A null inAppId throws NullPointerException inside this try, and the RuntimeException
            // branch rethrows it.
            evritoApi.settings.confirmPurchase(
                inAppId = purchasedItem.inAppId!!,
                packToDownload = packId,
                productPrice = product.displayPrice,
                priceCurrencyCode = product.currencyCode,
                receiptData = receiptData!!.receipt,
                signature = receiptData.signature,
                loadAvailability = loadAvailability,
            )
        } catch (e: CancellationException) {
            // CancellationException is itself a RuntimeException, so it is caught first and
            // rethrown to keep coroutine cancellation working.
            throw e
        } catch (e: HttpException) {
            // Retrofit's HttpException also extends RuntimeException; listing it before the
            // rethrowing branch turns an error response into a null result.
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (t: Throwable) {
            // Remaining throwables, such as checked I/O exceptions or errors, also give null
            // instead of propagating.
            null
        }

        if (apiResult != null && apiResult.isSuccessful()) {
            // An empty or null currency on the product falls back to the current product's
            // currency.
            val currencyCode = if (InputValidator.isNullOrEmpty(product.currencyCode)) {
                Offers.currentProduct().currencyCode
            } else {
                product.currencyCode
            }
            baseAnalyticsManager.trackAdRevenue(
                StringUtils.parseLocaleDouble(product.displayPrice),
                product.id,
                currencyCode,
            )
            // The analytics event gets the prefixed id, while revenue tracking above uses the raw
            // product id.
            val normalizedProductId: String = GpPackageNames.addPackagePrefix(productId)
            val packToDownload = purchasedItem.discountInfo?.purchaseInfo?.packToDownload
            val blockId = purchasedItem.discountInfo?.purchaseInfo?.blockId
            val analyticsEvent: AnalyticsEvent = InAppPurchaseDescription(
                purchaseId = purchasedItem.orderId,
                productId = normalizedProductId,
                product = product,
                productKind = type,
                productPrice = product.displayPrice,
                priceCurrencyCode = currencyCode,
                eventName = eventName,
                boostNumber = boostNumber,
                discount = discount,
                _isSandbox = apiResult.isSandbox(),
                _packToDownload = packToDownload,
                _blockId = blockId,
                _isPopup = isLoading,
            )
            evritoAnalyticsManager.trackInAppPurchased(analyticsEvent)
        }

        // Runs on server failure as well, using the purchase's own receipt and signature.
        if (appsFlyerKey != null) {
            AppsFlyerLib.getInstance().validateAndLogInAppPurchase(
                context,
                appsFlyerKey,
                purchasedItem.receipt,
                purchasedItem.signature,
                product.displayPrice,
                product.currencyCode,
                null,
            )
        }
    }

    private fun extractOffer(purchasedItem: PurchaseInfo): PlacementType2? {
        return purchasedItem
            .discountInfo
            ?.purchaseInfo
            ?.purchaseFromLocation
    }

    private fun buildReceipt(purchasedItem: PurchaseInfo, productId: String): GoldPack? {
        // If only one of receipt or signature is present, the non-null assertion on the other
        // throws.
        if (purchasedItem.receipt != null || purchasedItem.signature != null) {
            return GoldPack(purchasedItem.receipt!!, purchasedItem.signature!!)
        }
        // Neither present: the stored pack for this product id is used, and null ends the send.
        return goldPackStorage.getGoldPackForKey(productId)
    }
}
