/*
 * Builds prepare-info through PrepareInfoGenerator and hands it, together with the billing system
 * given at construction, to the download manager's prepareDownloadPackage. Receipt-backed paths
 * use the signature variant with the purchase's receipt and signature. Free paths use the purchase
 * variant tagged FREE.
 */
package com.rentania.mpuzzle.android.billing

import app.puzzle.model.Product
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator

class PurchaseDownloader(
    private val downloadManager: PackDownloadManager3,
    private val billingSystem: BillingSystem
) {
    /**
     * Only this path passes the in-app id to the generator. The product code also comes from the
     * caller, not from the purchase.
     */
    fun downloadDiscountPack(purchasedItem: PurchaseData, productCode: String, purchaseMethod: BillingHelper.PurchaseType) {
        val purchaseData = purchasedItem.receipt
        val signature = purchasedItem.signature
        val iabId = purchasedItem.inAppId
        val productPurchaseInfo = PrepareInfoGenerator.generateSignaturePrepareInfo(
            productCode, purchaseData, signature, purchaseMethod, iabId
        )
        downloadManager.prepareDownloadPackage(billingSystem, productPurchaseInfo)
    }

    fun downloadPack(productCode: String) {
        val productPurchaseInfo = PrepareInfoGenerator.generatePurchasePrepareInfo(
            productCode, BillingHelper.PurchaseType.FREE
        )
        downloadManager.prepareDownloadPackage(billingSystem, productPurchaseInfo)
    }

    fun downloadPack(product: Product) {
        val productPurchaseInfo = PrepareInfoGenerator.generatePurchasePrepareInfo(
            product.code, BillingHelper.PurchaseType.FREE
        )
        downloadManager.prepareDownloadPackage(
            billingSystem,
            productPurchaseInfo
        )
    }

    /**
     * A true flag maps to MONEY and false maps to RESTORED.
     */
    fun downloadPack(purchasedItem: PurchaseData, purchased: Boolean) {
        downloadPack(
            purchasedItem,
            purchased,
            if (purchased) BillingHelper.PurchaseType.MONEY else BillingHelper.PurchaseType.RESTORED
        )
    }

    fun downloadPack(purchasedItem: PurchaseData, purchased: Boolean, purchaseMethod: BillingHelper.PurchaseType?) {
        // An explicit method wins, and only a null one falls back to the flag, so (item, false,
        // FREE) stays FREE.
        val method = purchaseMethod ?: if (purchased) BillingHelper.PurchaseType.MONEY
        else BillingHelper.PurchaseType.RESTORED
        // Unlike downloadDiscountPack, the SKU is read from the purchase itself.
        val sku = purchasedItem.productId
        val productPurchaseInfo = PrepareInfoGenerator.generateSignaturePrepareInfo(
            sku, purchasedItem.receipt, purchasedItem.signature, method
        )
        downloadManager.prepareDownloadPackage(
            billingSystem,
            productPurchaseInfo
        )
    }
}
