/*
 * Revokes local entitlements for refunded purchases and closes those refunds on the shop server.
 * processRefund acts on one product id and returns whether it handled it. Puzzle and set ids are
 * queued in appSettings.refundList unless they are already in refundPerformedList. closeRefunds
 * reports refunded products to analytics, then asks the server to close them, and empties
 * refundPerformedList only when the server confirms.
 */
package com.rentania.mpuzzle.android.billing

import app.receipt.GoldPackStorage
import com.rentania.mpuzzle.android.PremiumAccountProvider
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.billing.PremiumAccountStorage
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class RefundHandlerImpl(
    private val evritoApi: ApiServers,
    private val goldPackStorage: GoldPackStorage,
    private val appSettings: GameSettings,
    private val savedPurchasesProvider: FailedPurchaseStore,
    private val premiumAccountStorage: PremiumAccountStorage,
    private val evritoAnalyticsManager: EvritoAnalyticsManager
) : RefundHandler {

    /**
     * Checks run top to bottom, so an id matching several predicates gets the first matching kind,
     * and an id matching none becomes UNKNOWN.
     */
    private fun getProductType(productId: String): BillingHelper.ProductKind = when {
        ProductIds.isPuzzleId(productId) -> BillingHelper.ProductKind.PACKAGE
        ProductIds.isSetId(productId) -> BillingHelper.ProductKind.SET
        ProductIds.isCoinsId(productId) -> BillingHelper.ProductKind.COINS
        ProductIds.isRemoveAdId(productId) -> BillingHelper.ProductKind.GOLDPACK
        PremiumAccountProvider.get().isPremiumAccountInApp(productId) -> BillingHelper.ProductKind.PREMIUM
        ProductIds.isNonPayedDiscountId(productId) -> BillingHelper.ProductKind.NON_PAYED_DISCOUNT
        ProductIds.isEvent2IngredientId(productId) -> BillingHelper.ProductKind.EVENT_INGREDIENTS
        ProductIds.isBoostMagnets(productId) -> BillingHelper.ProductKind.MAGNET
        productId == "mothersdayoffer2025"-> BillingHelper.ProductKind.MOTHERS_DAY_OFFER
        productId == "blackfridayoffer2025new"-> BillingHelper.ProductKind.BLACK_FRIDAY_OFFER
        else -> BillingHelper.ProductKind.UNKNOWN
    }

    private fun resetPremiumLocal() {
        premiumAccountStorage.clearPremiumAccount()
    }

    /**
     * Returns false if the sku is already in refundPerformedList. Otherwise it adds the sku to
     * refundList at most once, writes the list back through appSettings, and returns true even
     * when the sku was already queued.
     */
    private fun addToRefundList(sku: String): Boolean {
        if (appSettings.refundPerformedList.contains(sku)) {
            return false
        }
        val refundList = appSettings.refundList
        if (!refundList.contains(sku)) {
            refundList.add(sku)
            appSettings.refundList = refundList
        }
        return true
    }

    private fun resetGold() {
        goldPackStorage.setData(null, null)
    }

    /**
     * Branches are tried in order, and the first two match by substring, so an id containing both
     * "full_application" and "premium" only takes the gold branch. Coin refunds return true
     * without changing anything.
     */
    override fun processRefund(id: String): Boolean = when {
        id.contains("full_application") -> {
            resetGold()
            savedPurchasesProvider.saveRemoveAd(false)
            true
        }
        id.contains("premium") -> {
            savedPurchasesProvider.savePremiumAccount(false)
            resetPremiumLocal()
            true
        }
        ProductIds.isCoinsId(id) -> {
            true
        }
        ProductIds.isPuzzleId(id) || ProductIds.isSetId(id) -> {
            addToRefundList(id)
        }
        else -> false
    }

    override suspend fun closeRefunds(
        refundIds: Map<String, String>,
        products: Map<String, ProductDetails2>
    ) {
        // Only skus found in products are reported, with that product's price and currency.
        refundIds.values.forEach { sku ->
            products[sku]?.let { details ->
                val productType = getProductType(sku).type
                evritoAnalyticsManager.sendInAppRefundedEvent(
                    sku, productType, details.price, details.currencyCode
                )
            }
        }
        // The server receives the map keys, while analytics used the values.
        val ids = refundIds.keys.toList()
        // HTTP and checked failures are swallowed; cancellation and other runtime errors propagate
        val refundsSetClosedResult = try {
            Result.success(evritoApi.shopServer.refundsSetClosedAsync(ids))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // A swallowed failure or an unsuccessful response leaves refundPerformedList unchanged.
        if (refundsSetClosedResult.getOrNull()?.isSuccess() == true) {
            appSettings.refundPerformedList = emptyList()
        }
    }
}
