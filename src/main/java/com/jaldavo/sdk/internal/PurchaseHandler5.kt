/*
 * Routes every purchase emitted by billingSystem.observePurchases() to a handler chosen by the
 * purchase's runtime type. Handlers grant or report content, verify coins, update storage and
 * analytics, and then consume or acknowledge the purchase through billingSystem. listenPurchases
 * must run before any handler, because it sets the lateinit coroutineScope that most handlers
 * launch into. Some handlers work synchronously on the collector, while others launch coroutines,
 * so work for consecutive purchases can overlap and finish in any order.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsActionData
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.android.blackfriday.BlackFridayManager
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.billing.PremiumAccountStorage
import com.rentania.mpuzzle.android.billing.PurchaseState
import app.receipt.Receipt
import app.recipe.RecipeEventPurchase
import com.evrito.feature.talretix.domain.TalreTixManager

internal class PurchaseHandler5(
    private val billingSystem: BillingSystem2,
    private val purchasedPacksDownloader: PurchaseReporter,
    private val offersManager: PurchaseState,
    private val talreTixManager: TalreTixManager,
    private val boostsManager: BoostsManager,
    private val recipeEventManager: RecipeEventManager,
    private val collectEventManager: GameBoostController,
    private val verifyCoins: PurchaseHandler4,
    private val savedPurchasesProvider: SavedPurchasesProvider,
    private val goldPackStorage: GoldPackStore,
    private val beldaVexManager: BeldaVexManager,
    private val belvaDorManager: OfferController,
    private val handleBraneDorPurchase: BraneDorPurchaseHandler,
    private val handlePackPurchase: PurchaseHandler2,
    private val handleTierPackPurchase: PurchaseListener,
    private val handleDiscountPackPurchase: PurchaseHandler,
    private val productWasPurchased: ProductIdsSyncer,
    private val premiumAccountStorage: PremiumAccountStorage,
    private val handleSubscriptionPurchase: PurchaseHandler3,
    private val lanviTec: LanviTec,
    private val blackFridayManager: BlackFridayManager,
    private val missionsNotifier: EventBus3,
    private val noIntersAnalyticsManager: NoIntersAnalyticsManager,
) : PurchaseListener5 {
    /**
     * Assigned only in listenPurchases. Any handler that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope

    /**
     * Works on a clone so the caller's purchaseInfo keeps its own ids. Both the in-app id and the
     * product id of the copy are replaced by productId before it is reported as a
     * BLACK_FRIDAY_OFFER. If cloning fails, the error is logged and only this product is skipped.
     */
    private fun grantProduct(
        purchaseInfo: PurchaseInfo,
        productId: String,
    ) {
        try {
            val customPurchaseInfo = purchaseInfo.clone()
            customPurchaseInfo.setInAppId(productId)
            customPurchaseInfo.setProductId(productId)
            purchasedPacksDownloader.reportPurchaseMethod(
                purchaseInfo = customPurchaseInfo,
                sendToGoogle = true,
                accessType = Offers.AccessType.BLACK_FRIDAY_OFFER,
            )
        } catch (e: CloneNotSupportedException) {
            Logger5.logger2.e(e)
        }
    }

    /**
     * Reports one purchase per entry in list order. An empty list reports nothing, and a duplicate
     * id is reported twice.
     */
    private fun grantProducts(
        purchaseInfo: PurchaseInfo,
        productIds: List<String>,
    ) {
        productIds.forEach { productId ->
            grantProduct(purchaseInfo, productId)
        }
    }

    /**
     * Each product in the offer state is reported as its own cloned purchase with BIG_OFFER
     * access. The original purchase is then verified, and only a successful verification consumes
     * it and stores its in-app id as the offer code. The BUY_PACK mission event depends only on
     * isPurchased(), not on verification.
     */
    private fun handleBelvaDorPurchase(belvaDorPurchase: BelvaDorPurchase) {
        this.coroutineScope.launch {
            // The offer-state read runs in the DefaultConfigs.fallbackDefault context, and the
            // coroutine suspends until it returns.
            val state = withContext(DefaultConfigs.fallbackDefault) { belvaDorManager.getOfferState() }
            // every product of the offer is reported as a purchase of its own
            state.products.forEach { productId ->
                val customPurchaseInfo = belvaDorPurchase.getPurchaseInfo().clone()
                customPurchaseInfo.setInAppId(productId)
                customPurchaseInfo.setProductId(productId)
                purchasedPacksDownloader.reportPurchaseMethod(
                    purchaseInfo = customPurchaseInfo,
                    sendToGoogle = true,
                    accessType = Offers.AccessType.BIG_OFFER,
                )
            }
            // The arguments are 0 for the second parameter and "BelvaDor" as the label. A false
            // result leaves the purchase unconsumed and the offer code unchanged.
            val success =
                verifyCoins.purchase(belvaDorPurchase.getPurchaseInfo(), 0, true, "BelvaDor")
            if (success) {
                billingSystem.consumePurchase(belvaDorPurchase.getPurchaseInfo())
                val offerCode = belvaDorPurchase.getPurchaseInfo().getInAppId()
                offersManager.setBelvaDorCode(offerCode)
            }
            if (belvaDorPurchase.isPurchased()) {
                missionsNotifier.post(MissionEvent(PuzzleSpec(PuzzleAction.BUY_PACK)))
            }
        }
    }

    private fun handleCoinPackPurchase(coinPackPurchase: CoinPackPurchase) {
        this.coroutineScope.launch {
            // The purchase is marked before the product ids are loaded. A null id list grants
            // nothing, but the mission event and the acknowledgement still happen.
            blackFridayManager.markPurchased()
            val blackFridayProducts = blackFridayManager.loadProductIds()
            blackFridayProducts?.let { productIds ->
                grantProducts(
                    coinPackPurchase.getPurchaseInfo(),
                    productIds,
                )
            }
            missionsNotifier.post(MissionEvent(PuzzleSpec(PuzzleAction.BUY_PACK)))
            if (coinPackPurchase.needsAcknowledge()) {
                billingSystem.acknowledgePurchase(coinPackPurchase.getPurchaseInfo())
            }
        }
    }

    private fun handleMagnetPurchase(purchased: PurchasedInfo) {
        // The exchange data is read synchronously before the coroutine starts. Its count is the
        // number of MAGNET boosts added, and the purchase is consumed only after they are added.
        val exchangeData = boostsManager.getExchangeData(BoostType.MAGNET)
        coroutineScope.launch {
            boostsManager.addBoosts(
                BoostType.MAGNET,
                exchangeData.getCount(),
                BoostsActionData(PromoSource2.IN_APP, null),
            )
            billingSystem.consumePurchase(purchased.getPurchaseInfo())
        }
    }

    private fun handleVerifiedPurchase(it: PurchasedNorsaTia) =
        coroutineScope.launch {
            // The purchase is consumed only when verification returns true; otherwise it stays
            // unconsumed with billingSystem.
            val success =
                verifyCoins.purchase(it.getPurchaseInfo(), 0, true, "Purchase")
            if (success) billingSystem.consumePurchase(it.getPurchaseInfo())
        }

    private fun handleCoinsPurchase(it: PurchaseInfo3) {
        // Runs synchronously on the collector with no verification. One boost is added, then the
        // purchase is consumed.
        collectEventManager.addBoost(1)
        billingSystem.consumePurchase(it.getPurchaseInfo())
    }

    private fun handleConversionPurchase(it: ProductPurchase3) =
        coroutineScope.launch { handleBraneDorPurchase.handlePurchase(it) }

    private fun handleDiscountPurchase(it: PackPurchase) =
        coroutineScope.launch { handleDiscountPackPurchase.handlePurchase(it) }

    private fun handleNoAdsPurchase(it: AcknowledgeablePurchase) =
        coroutineScope.launch {
            // The receipt and signature from the same purchaseInfo are passed to beldaVexManager.
            // The acknowledgement follows once processPurchase returns.
            val receipt = it.getPurchaseInfo().getReceipt()
            val signature = it.getPurchaseInfo().getSignature()
            beldaVexManager.processPurchase(
                receipt,
                signature,
            )
            if (it.needsAcknowledge()) {
                billingSystem.acknowledgePurchase(it.getPurchaseInfo())
            }
        }

    private fun handleMoneyBoxPurchase(it: PurchasedItemInfo) =
        coroutineScope.launch {
            // The launch count is passed as the second argument of verifyCoins.purchase.
            // showTutorial runs whether verification succeeds or not.
            val winRate = offersManager.getLaunchCount()
            val success = verifyCoins.purchase(it.getPurchaseInfo(), winRate, true, "MoneyBox")
            if (success) {
                billingSystem.consumePurchase(it.getPurchaseInfo())
            }
            offersManager.showTutorial()
        }

    private fun handleTalreTixPurchase(it: TalreTixPurchase) {
        talreTixManager.markPurchased()
        // These three fixed ids are each reported through grantProduct, so each one uses the
        // BLACK_FRIDAY_OFFER access type.
        val products = listOf("00003449", "00003450", "00003451")
        grantProducts(it.getPurchaseInfo(), products)
        missionsNotifier.post(MissionEvent(PuzzleSpec(PuzzleAction.BUY_PACK)))
        if (it.needsAcknowledge()) {
            billingSystem.acknowledgePurchase(it.getPurchaseInfo())
        }
    }

    private fun handleTierPurchase(it: Purchase2) =
        coroutineScope.launch {
            handlePackPurchase.handlePurchase(it)
        }

    private fun handlePremiumPurchase(it: PremiumPurchase) {
        // The premium flag and the receipt are stored synchronously whatever isPurchased()
        // returns. Only the analytics call is launched, so the acknowledgement below can happen
        // before it.
        savedPurchasesProvider.setPremiumPurchased(true)
        val receipt = it.getPurchaseInfo().getReceipt()
        val signature = it.getPurchaseInfo().getSignature()
        premiumAccountStorage.saveReceipt(
            Receipt(receipt, signature),
        )
        coroutineScope.launch {
            if (it.isPurchased()) {
                noIntersAnalyticsManager.trackPurchase(AnalyticsCategory.PREMIUM)
            }
        }
        if (it.needsAcknowledge()) {
            billingSystem.acknowledgePurchase(it.getPurchaseInfo())
        }
    }

    private fun handleRecipeEventPurchase(it: RecipeEventPurchase) =
        coroutineScope.launch {
            val inAppId = it.getPurchaseInfo().getInAppId()
            val receipt = it.getPurchaseInfo().getReceipt()
            val signature = it.getPurchaseInfo().getSignature()
            // The purchase is consumed only when processPurchase returns a RecipeEventPurchase
            // instance. Any other result leaves it unconsumed.
            if (recipeEventManager.processPurchase(inAppId, receipt, signature) is RecipeEventPurchase) {
                billingSystem.consumePurchase(it.getPurchaseInfo())
            }
        }

    private fun handleVelnoNixPurchase(it: VelnoNixPurchase) =
        coroutineScope.launch {
            // The no-ads flag, the receipt and the counter reset are applied before the purchase
            // state is checked, so they also happen for purchases that are not purchased.
            savedPurchasesProvider.setNoAdsPurchased(true)
            goldPackStorage.save(it.getPurchaseInfo().getReceipt(), it.getPurchaseInfo().getSignature())
            offersManager.resetCounters()
            // A purchase that is not purchased is only acknowledged if needed. It skips
            // verification and analytics.
            if (!it.isPurchased()) {
                if (it.needsAcknowledge()) {
                    billingSystem.acknowledgePurchase(it.getPurchaseInfo())
                }
                return@launch
            }
            // The acknowledgement requires both a successful verification and needsAcknowledge().
            // The NO_ADS analytics event is tracked even when verification fails.
            val result = verifyCoins.purchase(it.getPurchaseInfo(), 0, true, "VelnoNix")
            if (result && it.needsAcknowledge()) {
                billingSystem.acknowledgePurchase(it.getPurchaseInfo())
            }
            noIntersAnalyticsManager.trackPurchase(AnalyticsCategory.NO_ADS)
        }

    private fun handleSubscriptionPurchase(it: PurchaseItem) =
        coroutineScope.launch {
            // The delegate finishes first. The SUBSCRIPTION event is then tracked only for
            // purchased items.
            handleSubscriptionPurchase.handlePurchase(it)
            if (it.isPurchased()) {
                noIntersAnalyticsManager.trackPurchase(AnalyticsCategory.SUBSCRIPTION)
            }
        }

    private fun handleProductPurchase(it: ProductPurchase) {
        this.coroutineScope.launch {
            // The single in-app id is wrapped in a one-element list for syncProducts. The
            // acknowledgement waits until the sync returns.
            productWasPurchased.syncProducts(listOf(it.getPurchaseInfo().getInAppId()))
            if (it.needsAcknowledge()) {
                billingSystem.acknowledgePurchase(it.getPurchaseInfo())
            }
        }
    }

    private fun handleTierPackPurchase(it: DownloadablePackInfo) =
        coroutineScope.launch {
            handleTierPackPurchase.onPurchase(it)
        }

    /**
     * Called for every purchase whose isPurchased() is true, after its type handler. Besides
     * marking the tutorial shown, it tells lanviTec whether the in-app id is a subscription, and
     * turns ads off when canShowAd() returns true.
     */
    private fun handleOfferStateChange(it: ProductPurchase2) {
        offersManager.markTutorialShown()
        val isSubscribed = ProductIdChecks.isSubscription(it.getPurchaseInfo().getInAppId())
        lanviTec.updateActionsForSubscription(isSubscribed)
        if (offersManager.canShowAd()) {
            offersManager.setAdsEnabled(false)
        }
    }

    /**
     * Stores the scope for the handlers first, then collects in that same scope, so the collector
     * lives as long as the scope. A second call replaces the stored scope and starts another
     * collector.
     */
    override fun listenPurchases(coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
        coroutineScope.launch {
            // The branches are tested top to bottom, so a purchase matching several types goes
            // only to the first matching handler. With no else branch, a purchase matching none
            // gets no handler but still reaches the isPurchased check.
            billingSystem.observePurchases().collect { purchase ->
                when (purchase) {
                    is PackPurchase -> handleDiscountPurchase(purchase)
                    is TalreTixPurchase -> handleTalreTixPurchase(purchase)
                    is CoinPackPurchase -> handleCoinPackPurchase(purchase)
                    is PurchasedInfo -> handleMagnetPurchase(purchase)
                    is RecipeEventPurchase -> handleRecipeEventPurchase(purchase)
                    is PurchaseInfo3 -> handleCoinsPurchase(purchase)
                    is PurchasedNorsaTia -> handleVerifiedPurchase(purchase)
                    is VelnoNixPurchase -> handleVelnoNixPurchase(purchase)
                    is PurchasedItemInfo -> handleMoneyBoxPurchase(purchase)
                    is AcknowledgeablePurchase -> handleNoAdsPurchase(purchase)
                    is BelvaDorPurchase -> handleBelvaDorPurchase(purchase)
                    is ProductPurchase3 -> handleConversionPurchase(purchase)
                    is Purchase2 -> handleTierPurchase(purchase)
                    is ProductPurchase -> handleProductPurchase(purchase)
                    is PremiumPurchase -> handlePremiumPurchase(purchase)
                    is PurchaseItem -> handleSubscriptionPurchase(purchase)
                    is DownloadablePackInfo -> handleTierPackPurchase(purchase)
                }
                // For handlers that launch a coroutine, this runs as soon as the launch returns,
                // which can be before that handler's work is done.
                if (purchase.isPurchased()) {
                    handleOfferStateChange(purchase)
                }
            }
        }
    }
}
