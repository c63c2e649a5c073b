/*
 * Handles a finished bundled-offer purchase. The in-app id is mapped to an offer type, and that
 * type's settings are loaded on the IO dispatcher. The offer and conversion managers are then told
 * of the purchase, the coins are credited, and each product in the settings is downloaded as its
 * own pack. The purchase is acknowledged, if the result asks for it, and the mission event is
 * sent, both after all grants.
 */
package com.rentania.mpuzzle.android.billing.handlers

import app.store.StoreOffer
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.PurchaseDownloader
import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.mpuzzle.android.missions.MissionAction
import com.rentania.mpuzzle.android.missions.MissionEvent
import com.rentania.mpuzzle.android.missions.MissionEventBus
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HandleBraneDorPurchaseUseCaseImpl(
    private val billingSystem: BillingSystem,
    private val purchasedPacksDownloader: PurchaseDownloader,
    private val braneDorManager: BraneDorManager,
    private val offersManager: OffersManager,
    private val coinsManager: CoinsManager,
    private val missionsNotifier: MissionEventBus
) : PurchaseHandler {

    override suspend fun invoke(purchase: PurchaseAcknowledgeResult) {
        // This is null when the id matches no offer type, and the !! below then throws before any
        // manager is notified.
        val type = StoreOffer.OfferType.getByInApp(purchase.info.inAppId)
        val offerSettings =
            withContext(Dispatchers.IO) { braneDorManager.getOfferSettings(type!!) }
        braneDorManager.onBraneDorBought()
        offersManager.onSupperOfferBought()
        coinsManager.addBraneDorCoins(type!!, offerSettings.mCoins)
        val offerProducts = offerSettings.mProducts
        offerProducts.forEach { inApp ->
            val packPurchaseInfo = purchase.info.clone()
            packPurchaseInfo.inAppId = inApp
            packPurchaseInfo.productId = inApp
            purchasedPacksDownloader.downloadPack(
                packPurchaseInfo,
                true,
                getStartedOfferType()
            )
        }
        if (purchase.needAcknowledge) {
            billingSystem.acknowledgePurchase(purchase.info)
        }
        missionsNotifier.registerEvent(MissionEvent(MissionAction(ActionType.BUY_PACK)))
    }

    /**
     * Maps the last offer held by braneDorManager to a purchase type; for example,
     * THREE_FOR_ONE_PRICE gives STARTED_OFFER_2 and any other value gives null. It is read again
     * for every product in the loop.
     */
    private fun getStartedOfferType(): BillingHelper.PurchaseType? {
        val offerType = braneDorManager.lastOffer
        return when (offerType) {
            StoreOffer.OfferType.TWO_FOR_ONE_PRICE -> BillingHelper.PurchaseType.STARTED_OFFER_1
            StoreOffer.OfferType.THREE_FOR_ONE_PRICE -> BillingHelper.PurchaseType.STARTED_OFFER_2
            StoreOffer.OfferType.FOUR_FOR_ONE_PRICE -> BillingHelper.PurchaseType.STARTED_OFFER_3
            else -> null
        }
    }
}
