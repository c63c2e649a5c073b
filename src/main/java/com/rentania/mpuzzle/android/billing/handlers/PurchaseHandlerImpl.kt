/*
 * Routes each purchase emitted by the billing system's purchase flow, by its runtime type, to a
 * handler that grants what was bought (pack downloads, boosts, coins, flags, stored receipts) and
 * then settles it by consuming or acknowledging it through the same billing system.
 * listenPurchases must run first: it stores the coroutine scope that nearly every handler launches
 * its work into. Most handlers start a child coroutine, so the collector moves on before granting
 * finishes, and the shared tracking step for purchased items runs right after dispatch rather than
 * after the grant.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.FailedPurchaseStore
import com.rentania.mpuzzle.android.billing.ProductIds
import com.rentania.mpuzzle.android.billing.PurchaseData
import com.rentania.mpuzzle.android.billing.PurchaseDownloader
import com.rentania.mpuzzle.android.blackfriday.BlackFridayManager
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsActionData
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.boosts.data.BoostType as BoostSource
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.mpuzzle.android.missions.MissionAction
import com.rentania.mpuzzle.android.missions.MissionEvent
import com.rentania.mpuzzle.android.missions.MissionEventBus
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.billing.PremiumAccountStorage
import com.rentania.utils.lanvitec.LanviTec
import com.evrito.feature.talretix.domain.TalreTixManager
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.beldavex.domain.BeldaVexManager
import app.belvador.BelvaDorManager
import app.receipt.GoldPackStorage
import app.receipt.Receipt
import app.recipe.RecipeEventPurchase
import analytics.NoInterEventReason
import analytics.NoInterEventSender
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaseHandlerImpl(
    private val billingSystem: BillingSystem,
    private val purchasedPacksDownloader: PurchaseDownloader,
    private val offersManager: OffersManager,
    private val talreTixManager: TalreTixManager,
    private val boostsManager: BoostsManager,
    private val recipeEventManager: RecipeEventService,
    private val collectEventManager: CollectEventManager,
    private val verifyCoins: VerifyCoinsUseCase,
    private val savedPurchasesProvider: FailedPurchaseStore,
    private val goldPackStorage: GoldPackStorage,
    private val beldaVexManager: BeldaVexManager,
    private val belvaDorManager: BelvaDorManager,
    private val handleBraneDorPurchase: PurchaseHandler,
    private val handlePackPurchase: PurchaseHandler2,
    private val handleTierPackPurchase: HandlePurchaseUseCase,
    private val handleDiscountPackPurchase: HandleDiscountPackPurchaseUseCase,
    private val productWasPurchased: ProductWasPurchasedUseCase,
    private val premiumAccountStorage: PremiumAccountStorage,
    private val handleSubscriptionPurchase: HandlePackPurchaseUseCase,
    private val lanviTec: LanviTec,
    private val blackFridayManager: BlackFridayManager,
    private val missionsNotifier: MissionEventBus,
    private val noIntersAnalyticsManager: NoInterEventSender
) : PurchasesListener {

    /**
     * Assigned by listenPurchases before collection starts; the handlers are reached only from
     * inside that collection, so the scope is set by the time they launch into it.
     */
    private lateinit var coroutineScope: CoroutineScope

    override fun listenPurchases(coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
        coroutineScope.launch {
            // Items are dispatched one at a time in emission order, but the work launched by
            // handlers can overlap with later items.
            billingSystem.purchaseFlow.collect { purchase ->
                when (purchase) {
                    is PackPurchaseResult -> onDiscountPackPurchase(purchase)
                    is AcknowledgeRequiredPurchaseHandler -> onPacksOfferPurchase(purchase)
                    is AcknowledgedPurchaseResult -> onBlackFridayPurchase(purchase)
                    is PurchaseFailureResult -> onBoostPurchase(purchase)
                    is SimplePurchaseHandler2 -> onRecipeEventPurchase(purchase)
                    is PurchasePendingResult -> onPendingPurchase(purchase)
                    is PurchaseCancelledResult -> onCoinsPurchase(purchase)
                    is AcknowledgeablePurchaseHandler -> onNoAdsPurchase(purchase)
                    is SimplePurchaseHandler -> onMoneyBoxPurchase(purchase)
                    is RestoredPurchaseResult -> onBeldaVexPurchase(purchase)
                    is PurchaseSuccessResult -> onBelvaDorPurchase(purchase)
                    is PurchaseAcknowledgeResult -> onBraneDorPurchase(purchase)
                    is DownloadAcknowledgePurchaseHandler -> onPackPurchase(purchase)
                    is AcknowledgeNeededPurchaseHandler2 -> onProductPurchase(purchase)
                    is AcknowledgeNeededPurchaseHandler -> onPremiumPurchase(purchase)
                    is Purchase2 -> onSubscriptionPurchase(purchase)
                    is PurchaseRequest -> onTierPackPurchase(purchase)
                }
                // Runs for any item whose purchased flag is set, including one that matched no
                // branch above, and does not wait for coroutines launched by the handler.
                if (purchase.purchased) {
                    trackPurchase(purchase)
                }
            }
        }
    }

    /**
     * Tells the offers manager a product was bought, passes LanviTec whether the in-app id is a
     * subscription id, and clears the shop-visited-without-purchase flag.
     */
    private fun trackPurchase(purchase: BasePurchaseHandler) {
        offersManager.onProductWasPurchased()
        lanviTec.updatePartnerActionsPurchaseProgress(ProductIds.isSubscribeId(purchase.info.inAppId))
        // The check means the flag is written only when it is currently true.
        if (offersManager.isShopVisitedWithoutPurchase) {
            offersManager.isShopVisitedWithoutPurchase = false
        }
    }

    private fun onDiscountPackPurchase(purchase: PackPurchaseResult) {
        coroutineScope.launch {
            handleDiscountPackPurchase(purchase)
        }
    }

    /**
     * Runs synchronously on the collector; downloads are requested before the purchase is
     * acknowledged.
     */
    private fun onPacksOfferPurchase(purchase: AcknowledgeRequiredPurchaseHandler) {
        talreTixManager.onPacksOfferPurchased()
        // Packs granted by the Mother's Day offer
        downloadPacks(purchase.info, listOf("00003449", "00003450", "00003451"))

        missionsNotifier.registerEvent(
            MissionEvent(
                MissionAction(
                    ActionType.BUY_PACK
                )
            )
        )
        // Acknowledgement is requested only when the purchase reports it is needed.
        if (purchase.needAcknowledge) {
            billingSystem.acknowledgePurchase(purchase.info)
        }
    }

    /**
     * Settings are read on the IO dispatcher; each product id in mProducts gets its own clone of
     * the purchase data with inAppId and productId replaced, so the original data stays intact for
     * verification and consumption. For example, two product ids give two BIG_OFFER downloads.
     */
    private fun onBelvaDorPurchase(purchase: PurchaseSuccessResult) {
        coroutineScope.launch {
            val belvaDorSettings = withContext(Dispatchers.IO) {
                belvaDorManager.getBelvaDorSettings()
            }

            for (product in belvaDorSettings.mProducts) {
                val clone: PurchaseData = purchase.info.clone()
                clone.inAppId = product
                clone.productId = product
                purchasedPacksDownloader.downloadPack(clone, true, BillingHelper.PurchaseType.BIG_OFFER)
            }

            // The purchase is consumed and reported as bought only when verification returns true;
            // otherwise it is left unconsumed.
            val verified = verifyCoins(purchase.info, 0, true, "BelvaDor")
            if (verified) {
                billingSystem.consumePurchase(purchase.info)
                offersManager.onBelvaDorBought(purchase.info.inAppId)
            }

            // The mission event depends on the purchased flag, independent of the verification
            // result above.
            if (purchase.purchased) {
                missionsNotifier.registerEvent(
                    MissionEvent(
                        MissionAction(
                            ActionType.BUY_PACK
                        )
                    )
                )
            }
        }
    }

    private fun onBlackFridayPurchase(purchase: AcknowledgedPurchaseResult) {
        coroutineScope.launch {
            blackFridayManager.onPacksOfferPurchased()
            // When getProducts returns null nothing is downloaded, but the mission event and
            // acknowledgement still happen.
            blackFridayManager.getProducts()?.let {
                downloadPacks(purchase.info, it)
            }
            missionsNotifier.registerEvent(
                MissionEvent(
                    MissionAction(
                        ActionType.BUY_PACK
                    )
                )
            )

            if (purchase.needAcknowledge) {
                billingSystem.acknowledgePurchase(purchase.info)
            }
        }
    }

    private fun onRecipeEventPurchase(purchase: SimplePurchaseHandler2) {
        coroutineScope.launch {
            // Consumption happens only when the recipe service returns a RecipeEventPurchase; any
            // other result leaves the purchase unconsumed.
            when (recipeEventManager.purchase(purchase.info.inAppId, purchase.info.receipt, purchase.info.signature)) {
                is RecipeEventPurchase -> billingSystem.consumePurchase(purchase.info)
            }
        }
    }

    private fun onBoostPurchase(purchase: PurchaseFailureResult) {
        // Exchange data is read on the collector before launching; its money value is passed to
        // addBoost, and the purchase is consumed once addBoost returns.
        val data = boostsManager.getBoostExchangeData(BoostType.MAGNET)
        coroutineScope.launch {
            boostsManager.addBoost(
                BoostType.MAGNET,
                data.money,
                BoostsActionData(BoostSource.IN_APP, null)
            )
            billingSystem.consumePurchase(purchase.info)
        }
    }

    /**
     * Synchronous: adds one collect-event boost and consumes with no verification step.
     */
    private fun onPendingPurchase(purchase: PurchasePendingResult) {
        collectEventManager.addBoost(1)
        billingSystem.consumePurchase(purchase.info)
    }

    private fun onCoinsPurchase(purchase: PurchaseCancelledResult) {
        coroutineScope.launch {
            // Consumed only after verification succeeds.
            val verified = verifyCoins(purchase.info, 0, true, "Purchase")
            if (verified) {
                billingSystem.consumePurchase(purchase.info)
            }
        }
    }

    /**
     * The remove-ad flag, receipt and signature are stored before any verification. If the
     * purchase is purchased, acknowledgement waits on verification while the analytics event is
     * sent either way; if not, it is acknowledged without verifying.
     */
    private fun onNoAdsPurchase(purchase: AcknowledgeablePurchaseHandler) {
        coroutineScope.launch {
            savedPurchasesProvider.saveRemoveAd(true)

            goldPackStorage.setData(purchase.info.receipt, purchase.info.signature)
            offersManager.onNoAdsBought()
            if (purchase.purchased) {
                val isVerified = verifyCoins(purchase.info, 0, true, "VelnoNix")
                if (isVerified) {
                    if (purchase.needAcknowledge) {
                        billingSystem.acknowledgePurchase(purchase.info)
                    }
                }
                noIntersAnalyticsManager.sendNoInterOnPurchasedEvent(NoInterEventReason.NO_ADS)
            } else {
                if (purchase.needAcknowledge) {
                    billingSystem.acknowledgePurchase(purchase.info)
                }
            }
        }
    }

    /**
     * The analytics event is sent after the subscription use case returns, and only for purchased
     * items.
     */
    private fun onSubscriptionPurchase(purchase: Purchase2) {
        coroutineScope.launch {
            handleSubscriptionPurchase(purchase)
            if (purchase.purchased)
                noIntersAnalyticsManager.sendNoInterOnPurchasedEvent(NoInterEventReason.SUBSCRIPTION)
        }
    }

    /**
     * The coin amount comes from the offers manager; onMoneyboxOfferBought is called whether or
     * not verification succeeded, while consumption needs it.
     */
    private fun onMoneyBoxPurchase(purchase: SimplePurchaseHandler) {
        coroutineScope.launch {
            val amount = offersManager.moneyboxOfferCoins
            val isVerified = verifyCoins(purchase.info, amount, true, "MoneyBox")
            if (isVerified) {
                billingSystem.consumePurchase(purchase.info)
            }
            offersManager.onMoneyboxOfferBought()
        }
    }

    private fun onProductPurchase(purchase: AcknowledgeNeededPurchaseHandler2) {
        coroutineScope.launch {
            // The use case receives a one-element list holding this purchase's in-app id.
            productWasPurchased(listOf(purchase.info.inAppId))
            if (purchase.needAcknowledge) {
                billingSystem.acknowledgePurchase(purchase.info)
            }
        }
    }

    private fun onBeldaVexPurchase(purchase: RestoredPurchaseResult) {
        coroutineScope.launch {
            // Acknowledgement is requested after buyPremium returns.
            beldaVexManager.buyPremium(purchase.info.receipt, purchase.info.signature)
            if (purchase.needAcknowledge) {
                billingSystem.acknowledgePurchase(purchase.info)
            }
        }
    }

    /**
     * Delegates the whole purchase to the injected handler; no consume or acknowledge call is made
     * here.
     */
    private fun onBraneDorPurchase(purchase: PurchaseAcknowledgeResult) {
        coroutineScope.launch {
            handleBraneDorPurchase(purchase)
        }
    }

    /**
     * Both premium flags and the receipt are stored synchronously; the analytics event is
     * launched, so the acknowledgement below can run before it is sent.
     */
    private fun onPremiumPurchase(purchase: AcknowledgeNeededPurchaseHandler) {
        savedPurchasesProvider.savePremiumAccount(true)
        val inAppData = purchase.info
        premiumAccountStorage.savePremiumAccount(
            Receipt(
                inAppData.receipt,
                inAppData.signature
            )
        )
        coroutineScope.launch {
            if (purchase.purchased)
                noIntersAnalyticsManager.sendNoInterOnPurchasedEvent(NoInterEventReason.PREMIUM)
        }
        if (purchase.needAcknowledge) {
            billingSystem.acknowledgePurchase(purchase.info)
        }
    }

    /**
     * Delegates to the tier pack use case; no consume or acknowledge call is made here.
     */
    private fun onTierPackPurchase(purchase: PurchaseRequest) {
        coroutineScope.launch {
            handleTierPackPurchase(purchase)
        }
    }

    /**
     * Delegates to the pack handler; no consume or acknowledge call is made here.
     */
    private fun onPackPurchase(purchase: DownloadAcknowledgePurchaseHandler) {
        coroutineScope.launch {
            handlePackPurchase(purchase)
        }
    }

    /**
     * Requests one download per id in order; an empty list requests nothing.
     */
    private fun downloadPacks(
        inAppData: PurchaseData,
        productsIds: List<String>
    ) {
        for (productId in productsIds) {
            downloadPack(inAppData, productId)
        }
    }

    private fun downloadPack(
        inAppData: PurchaseData,
        productId: String
    ) {
        try {
            // Cloning keeps the caller's purchase data unchanged, so each product id gets its own
            // copy with inAppId and productId replaced.
            val clonedData = inAppData.clone()
            clonedData.inAppId = productId
            clonedData.productId = productId
            // Every download from this helper is tagged BLACK_FRIDAY_OFFER, whichever handler
            // called it.
            purchasedPacksDownloader.downloadPack(
                clonedData,
                true,
                BillingHelper.PurchaseType.BLACK_FRIDAY_OFFER
            )

        } catch (e: CloneNotSupportedException) {
            // A failed clone is logged and only that product is skipped; the loop in downloadPacks
            // continues with the remaining ids.
            Timber.e(e)
        }
    }
}
