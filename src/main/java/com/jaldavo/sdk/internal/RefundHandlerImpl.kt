/*
 * Undoes refunded in-app purchases: handleRefundId clears or records the local entitlement for a
 * refunded product id, and closeRefunds reports each refund with a known product to analytics,
 * then sends the refund order ids to the backend. Both paths share the refund lists kept in
 * appSettings.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import retrofit2.HttpException
import com.rentania.mpuzzle.android.billing.RefundHandler
import com.rentania.mpuzzle.billing.PremiumAccountStorage

/**
 * Implementation of RefundHandler.
 */
class RefundHandlerImpl(
    private val api: BackendApi,
    private val goldPackStorage: GoldPackStorage,
    private val appSettings: GamePreferences,
    private val savedPurchasesProvider: SavedPurchasesProvider,
    private val premiumAccountStorage: PremiumAccountStorage,
    private val analyticsManager: AnalyticsManager
) : RefundHandler {

    override suspend fun closeRefunds(refundIds: Map<String, String>, products: Map<String, ProductDetails>) {
        // Keys are order ids and values are product ids; a refund whose product id has no entry in
        // products is not tracked, but its order id is still sent below.
        refundIds.values.forEach { productId ->
            val productInfo = products[productId]
            if (productInfo != null) {
                val offerType = productTypeOf(productId).getType()
                analyticsManager.trackInAppRefunded(productId, offerType, productInfo.price, productInfo.currencyCode)
            }
        }

        val orderIds = refundIds.keys.toList()
        // HTTP and other non-runtime failures are ignored; cancellation and runtime errors propagate
        val response = try {
            // CancellationException and HttpException are both RuntimeException subclasses, so
            // their catches must stay above the RuntimeException one for the rethrow and ignore
            // rules to hold.
            api.settings.getPuzzlesByIds(orderIds)
        } catch (t: CancellationException) {
            throw t
        } catch (_: HttpException) {
            null
        } catch (t: RuntimeException) {
            throw t
        } catch (_: Throwable) {
            null
        }
        // A null response from an ignored failure leaves refundPerformedPrefs untouched; only a
        // response reporting an error empties it.
        if (response != null && response.hasError()) {
            appSettings.refundPerformedPrefs = emptyList()
        }
    }

    /**
     * The prefix checks run first, so an id starting with full_application or premium never
     * reaches the coin, package or set checks; a coin refund returns true without changing any
     * state.
     */
    override fun handleRefundId(id: String): Boolean {
        when {
            id.startsWith("full_application") -> {
                clearGoldPacks()
                savedPurchasesProvider.setFullAppPurchased(false)
                return true
            }
            id.startsWith("premium") -> {
                savedPurchasesProvider.setPremiumPurchased(false)
                resetPremiumAccount()
                return true
            }
        }
        
        return when {
            ProductIdChecks.isCoins(id) -> true
            ProductIdChecks.isPackage(id) || ProductIdChecks.isSet(id) ->
                rememberPurchase(id)
            else -> false
        }
    }

    private fun resetPremiumAccount() {
        premiumAccountStorage.clear()
    }

    private fun clearGoldPacks() {
        goldPackStorage.setGoldPack(null, null)
    }

    private fun rememberPurchase(id: String): Boolean {
        // An id already in refundPerformedPrefs gives false; otherwise it is added to refundPrefs
        // once, so two calls with "p1" store it a single time yet both return true, and the list
        // is assigned back so the setter stores it.
        if (id in appSettings.refundPerformedPrefs) return false
        val refunds = appSettings.refundPrefs
        if (!refunds.contains(id)) {
            refunds.add(id)
            appSettings.refundPrefs = refunds
        }
        return true
    }

    /**
     * Checks run top to bottom and the first match wins, so an id passing several checks gets the
     * earliest kind.
     */
    private fun productTypeOf(id: String): Offers.ProductKind = when {
        ProductIdChecks.isPackage(id) -> Offers.ProductKind.PACKAGE
        ProductIdChecks.isSet(id) -> Offers.ProductKind.SET
        ProductIdChecks.isCoins(id) -> Offers.ProductKind.COINS
        ProductIdChecks.isGoldPack(id) -> Offers.ProductKind.GOLDPACK
        PremiumPlan.instance.isPremiumProduct(id) -> Offers.ProductKind.PREMIUM
        ProductIdChecks.isNonPayedDiscount(id) -> Offers.ProductKind.NON_PAYED_DISCOUNT
        ProductIdChecks.isEventIngredients(id) -> Offers.ProductKind.EVENT_INGREDIENTS
        ProductIdChecks.isMagnet(id) -> Offers.ProductKind.MAGNET
        id == "mothersdayoffer2025" -> Offers.ProductKind.MOTHERS_DAY_OFFER
        id == "blackfridayoffer2025new" -> Offers.ProductKind.BLACK_FRIDAY_OFFER
        else -> Offers.ProductKind.UNKNOWN
    }
}
