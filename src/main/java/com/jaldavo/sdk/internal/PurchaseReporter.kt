/*
 * Turns a purchase record into a download request and passes it, together with the billing system,
 * to the pack download manager. One path builds an in-app request for a given product code and
 * access type. The other paths build a product request from the purchase's own product id.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3

class PurchaseReporter(
    private val downloadManager: PackDownloadManager3,
    private val billingSystem: BillingSystem2
) {
    fun reportPurchase(purchasedItem: PurchaseInfo, productCode: String, purchaseMethod: Offers.AccessType) {
        val purchaseToken = purchasedItem.purchaseToken
        val orderId = purchasedItem.orderId
        val inAppId = purchasedItem.inAppId
        val downloadRequest = DownloadRequestFactory
            .createInAppRequest(productCode, purchaseToken, orderId, purchaseMethod, inAppId)
        downloadManager.purchase(billingSystem, downloadRequest)
    }

    fun reportItem(purchasedItem: PurchaseInfo, purchased: Boolean) {
        // A purchased value of true gives MONEY and false gives RESTORED. Because a non-null type
        // is always passed on, the null fallback in reportPurchaseMethod is not reached from this
        // path.
        val accessType = if (purchased)
            Offers.AccessType.MONEY
        else
            Offers.AccessType.RESTORED

        reportPurchaseMethod(purchasedItem, purchased, accessType)
    }

    fun reportPurchaseMethod(purchasedItem: PurchaseInfo, purchased: Boolean, purchaseMethod: Offers.AccessType?) {
        val currentAccessType = purchaseMethod ?: if (purchased) Offers.AccessType.MONEY else Offers.AccessType.RESTORED
        val productCode = purchasedItem.productId
        val token = purchasedItem.purchaseToken
        val orderId = purchasedItem.orderId
        val downloadRequest =
            DownloadRequestFactory.createProductRequest(productCode, token, orderId, currentAccessType)
        downloadManager.purchase(billingSystem, downloadRequest)
    }
}
