package com.rentania.mpuzzle.android.market.downloader

import io.reactivex.Single
import app.api.dto.ProductDownloadFreeResponse
import app.api.dto.ProductDownloadPurchaseResponse
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.billing.GoldPackStorage
import app.receipt.Receipt
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.billing.PremiumAccountStorage
import com.rentania.utils.isFree
import com.evrito.api.ApiServers

/**
 * Gets the download URL of a pack from the shop server, using a purchase receipt
 * when one is available and the pack is not covered by an active subscription.
 */
class PackageUrlResolver(
    val goldPackStorage: GoldPackStorage,
    val evritoApi: ApiServers,
    val subscribeManager: SubscribeManager,
) : PackageUrlProvider {

    override fun getPackageUrl(product: Product, receiptS: String?, signature: String?): Single<PackageUrlResult> {
        val productCode = product.code
        val receipt = detectReceiptForPack(productCode, receiptS, signature)

        // A subscription covers the pack only if the pack is not free and the subscription is
        // active and includes this product. Packs marked paid for all except charity also need the
        // charity subscription.
        val isSubscribeForPack =
            !product.isFree() && subscribeManager.isSubscribeActive() &&
                    subscribeManager.isProductSubscribeAvailable(product) &&
                    (!product.isPaidForAllExceptCharity() || subscribeManager.isCharitySubscriptionActive())

        // When the subscription covers the pack, any receipt is ignored and the free endpoint is
        // called with the subscribe flag.
        if (receipt != null && !isSubscribeForPack) {
            return evritoApi.shopServer.productDownloadPurchase(productCode, receipt.receipt, receipt.signature, isAndroid = true)
                .map { response -> mapPurchaseResponse(response) }
        }
        return evritoApi.shopServer.productDownloadFree(productCode, isSubscribeRequest = isSubscribeForPack)
            .map { response -> mapFreeResponse(response) }
    }

    /**
     * The order is a given receipt and signature pair, then the premium account receipt, then the
     * stored gold pack receipt. A receipt given without a signature is not used.
     */
    private fun detectReceiptForPack(productCode: String, receiptS: String?, signature: String?): Receipt? {
        return when {
            receiptS != null && signature != null -> Receipt(receiptS, signature)
            PremiumAccountStorage.getInstance().hasPremiumAccount() -> PremiumAccountStorage.getInstance()
                .getReceipt()

            else -> goldPackStorage.getReceiptForPack(productCode)
        }
    }

    private fun mapFreeResponse(response: ProductDownloadFreeResponse) =
        PackageUrlResult(response.isSuccess, response.url, response.error)

    private fun mapPurchaseResponse(response: ProductDownloadPurchaseResponse) =
        PackageUrlResult(response.isSuccess, response.url, response.error)

    companion object
}
