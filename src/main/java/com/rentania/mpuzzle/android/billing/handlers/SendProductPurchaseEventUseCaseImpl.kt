/*
 * Reports a completed purchase by finding a receipt, posting it to the shop server and, only when
 * the server reports success, sending buy and in-app purchase analytics events. The receipt comes
 * from the purchase itself, or from stored gold pack receipts when the purchase has neither
 * receipt nor signature; with no receipt at all nothing is reported. HTTP and non-runtime failures
 * of the post become a null response, so analytics are skipped but the method returns normally.
 * After that, AppsFlyer validation runs whenever a key is given.
 */
package com.rentania.mpuzzle.android.billing.handlers

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.BillingHelper.ProductKind
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.billing.ProductIdConverter
import com.rentania.mpuzzle.android.billing.PurchaseData
import com.rentania.mpuzzle.android.billing.PurchaseLocation
import com.rentania.utils.StringUtils
import com.rentania.utils.ValidationUtils
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.analytics.BaseAnalyticsManager
import com.rentania.utils.analytics.InAppPurchaseDescription
import com.rentania.utils.analytics.SubscriptionInfo
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import java.util.concurrent.CancellationException
import app.receipt.GoldPackStorage
import app.receipt.Receipt
import retrofit2.HttpException

/**
 * Holds only injected collaborators as read-only fields and keeps no mutable state of its own.
 */
class SendProductPurchaseEventUseCaseImpl(
    private val context: Context,
    private val evritoApi: ApiServers,
    private val baseAnalyticsManager: BaseAnalyticsManager,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val adsMediation: AdProvider,
    private val goldPackStorage: GoldPackStorage,
) : PurchaseEventHandler {
    /**
     * Null when the purchase has no params or no purchase info.
     */
    private val PurchaseData.fromLocation: PurchaseLocation?
        get() = purchaseParams?.purchaseInfo?.purchaseFromLocation

    private fun PurchaseData.getReceipt(productId: String): Receipt? {
        // Storage is used only when both are null; if just one is null, a Receipt is still built
        // from the purchase values.
        return if (receipt == null && signature == null) {
            // Looked up by the product id passed in, not by the purchase's in-app id; a null
            // result makes invoke return early.
            goldPackStorage.getReceiptForPack(productId)
        } else {
            Receipt(receipt, signature)
        }
    }

    override suspend operator fun invoke(
        purchasedItem: PurchaseData,
        product: ProductDetails2,
        type: ProductKind,
        subscribeInfo: SubscriptionInfo?,
        eventName: String?,
        boostNumber: Int,
        appsFlyerKey: String?,
        needSendNetwork: Boolean
    ) {
        val fromLocation = purchasedItem.fromLocation
        // With no receipt from either source nothing is sent, and the AppsFlyer call below is
        // skipped too.
        val receipt = purchasedItem.getReceipt(product.id) ?: return
        val packCodeForDownload = purchasedItem.purchaseParams?.purchaseInfo?.packToDownload
        // cancellation and other runtime errors propagate, HTTP and remaining failures yield no response
        val apiResult = try {
            Result.success(
                evritoApi.shopServer.receiptAsync(
                    purchasedItem.inAppId,
                    packCodeForDownload,
                    product.actualPrice,
                    product.currencyCode,
                    receipt.receipt,
                    receipt.signature,
                    true
                )
            )
        } catch (e: CancellationException) {
            // Cancellation must reach the calling coroutine so the work stops instead of counting
            // as a failed post.
            throw e
        } catch (e: HttpException) {
            // Retrofit's HttpException is a RuntimeException, so this catch must stay above the
            // RuntimeException one or HTTP errors would be rethrown.
            Result.failure(e)
        } catch (e: RuntimeException) {
            // These leave invoke uncaught, so neither analytics nor the AppsFlyer call happen.
            throw e
        } catch (e: Throwable) {
            // Non-runtime throwables, such as I/O errors from the network, also end as a null
            // response.
            Result.failure(e)
        }
        val receiptResponse = apiResult.getOrNull()
        // A failed call (null) and a response that reports failure both skip the analytics events.
        if (receiptResponse?.isSuccess() == true) {
            val price = product.actualPrice
            // A currency code that ValidationUtils treats as empty is replaced by the default
            // currency's code.
            val currency = if (ValidationUtils.isEmpty(product.currencyCode)) {
                BillingHelper.getDefaultCurrency().currencyCode
            } else {
                product.currencyCode
            }

            // The buy event gets the parsed price, while the description below keeps the unparsed
            // price value.
            baseAnalyticsManager.sendBuyEvent(StringUtils.parsePrice(price), product.id, currency)
            // Both !! assertions throw if the id has no billing counterpart or the currency is
            // null, ending invoke after the buy event has already been sent.
            val inAppPurchaseDescription = InAppPurchaseDescription(
                purchasedItem.orderId,
                ProductIdConverter.convertToBillingProductId(product.id)!!,
                product,
                type,
                price,
                currency!!,
                eventName,
                boostNumber,
                fromLocation,
                receiptResponse.isSandbox,
                purchasedItem.purchaseParams?.purchaseInfo?.packToDownload,
            )
            evritoAnalyticsManager.sendInAppPurchaseEvent(inAppPurchaseDescription)
        }
        // Runs after any found receipt whatever the server answered, sending the purchase's own
        // receipt and signature (not a stored one) and the product's unreplaced currency code.
        appsFlyerKey?.let {
            AppsFlyerLib.getInstance().validateAndLogInAppPurchase(
                context,
                it,
                purchasedItem.receipt,
                purchasedItem.signature,
                product.actualPrice,
                product.currencyCode,
                null
            )
        }
    }
}
