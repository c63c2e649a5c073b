package com.rentania.mpuzzle.android.game.fragments.dialog.product

import app.puzzle.model.Product
import com.evrito.feature.beldavex.data.CardValue
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.evrito.feature.beldavex.domain.CalcBeldaVexPointsUsdProductUseCase
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.velvodor.domain.GiftAnalytics
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.billing.requestBillingInfo
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData
import com.rentania.mpuzzle.android.game.fragments.product.PurchaseMode
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListProductLoader
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.utils.runCatchingCancelable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Presenter of the buy-product dialog: loads the product and its store price, shows which of the
 * purchase paths (subscription, coins, money, gift) are open, and starts the one the user picks.
 */
class BuyProductPresenterImpl(
    private val coroutineScope: CoroutineScope,
    private val mode: PurchaseMode,
    private val productCode: String,
    private val analytics: ProductAnalyticData?,
    private val buyProductRouter: ProductPurchaseActions,
    private val shopRepository: ProductRepository,
    private val productDownloader: ShopListProductLoader,
    private val billingSystem: BillingSystem,
    private val offersManager: OffersManager,
    private val subscribeManager: SubscribeManager,
    private val velvoDorManager: PackGiftInteractor,
    private val velvoDorAnalyticsManager: GiftAnalytics,
    private val beldaVexManager: BeldaVexManager,
    private val calcSPPointsUseCase: CalcBeldaVexPointsUsdProductUseCase
) : ProductPresenter {

    private var view: ProductDialogView? = null
    private var currentProduct: Product? = null
    private var hasDiscount: Boolean = false

    override fun attachView(view: Any?) {
        this.view = view as ProductDialogView
    }

    override fun detachView() {
        view = null
    }

    private suspend fun createBeldaVexTag(points: CardValue): TagData? {
        if (!beldaVexManager.isActive()) return null
        val addedPoints = beldaVexManager.calcPackPurchasePointsReward(points)
        return if (addedPoints > 0) IconTagData(addedPoints.toString(), beldaVexManager.getResources()!!.points) else null
    }

    private fun isBuyEnabledForMode(product: Product): Boolean = when (mode) {
        PurchaseMode.ORIGINAL_PRICE ->
            // Charity-only and charity-excluded products can be bought only by users without the
            // charity subscription.
            if (product.isOnlyForCharity || product.isPaidForAllExceptCharity) {
                !subscribeManager.isCharitySubscriptionActive()
            } else {
                product.canBuyForMoney()
            }
        // Discount offers are always purchasable, whatever the product's paid flags.
        PurchaseMode.DISCOUNT_OFFER_1_USD, PurchaseMode.DISCOUNT_OFFER_3_USD -> true
    }

    private fun isSubscribeAvailable(product: Product): Boolean =
        !product.isOnlyForCharity && !product.isPaidForAllExceptCharity &&
            subscribeManager.isProductSubscribeAvailable(product)

    private fun loadProduct() {
        coroutineScope.launch {
            val product = runCatchingCancelable { shopRepository.getProductAsync(productCode) }.getOrNull()
            if (product == null) {
                view?.onProductLoadingError()
                return@launch
            }
            currentProduct = product

            val sku = when (mode) {
                PurchaseMode.ORIGINAL_PRICE -> product.actualSku
                PurchaseMode.DISCOUNT_OFFER_3_USD -> "pack3"
                PurchaseMode.DISCOUNT_OFFER_1_USD -> "pack1"
            }
            val buyEnabled = isBuyEnabledForMode(product)
            // A failed store lookup leaves the details empty, so the money option stays hidden.
            val skuDetails = if (buyEnabled && sku != null) {
                runCatchingCancelable { billingSystem.requestBillingInfo(sku) }.getOrNull()
            } else null
            val hasSkuDetails = skuDetails != null

            val coinsTag = createBeldaVexTag(CardValue.Points(product.beldaVexPointsCoins))
            val moneyTag = createBeldaVexTag(CardValue.Points(calcSPPointsUseCase(product)))
            // Without season points the gift option shows its plain coin price.
            val giftTag = coinsTag ?: TextTagData(product.actualCoins.toString())

            view?.initViews(
                isSubscribeAvailable(product),
                subscribeManager.isSubscribeWasPurchased(),
                hasSkuDetails,
                mode == PurchaseMode.ORIGINAL_PRICE && product.canBuyForCoins(),
                velvoDorManager.isEnabled() && velvoDorManager.canGift(product),
                skuDetails?.price,
                product.actualCoins,
                skuDetails?.priceAmountMicros ?: 0L,
                coinsTag,
                moneyTag,
                giftTag
            )

            // The discount lookup runs only after the main state is shown, and only for the
            // original-price mode with store details present.
            if (mode == PurchaseMode.ORIGINAL_PRICE && skuDetails != null) {
                loadDiscountPrice(product, skuDetails)
            }
        }
    }

    private suspend fun loadDiscountPrice(product: Product, skuDetails: ProductDetails2) {
        // A product without a category never qualifies for the non-payer discount.
        val category = product.category ?: return
        if (!offersManager.isNonPayDiscountAvailableForProduct(product.code, category.type.toInt())) return

        val discount = runCatchingCancelable { billingSystem.requestBillingInfo("packdiscount") }.getOrNull() ?: return
        hasDiscount = skuDetails.priceAmountMicros > discount.priceAmountMicros
        if (hasDiscount && skuDetails.price.isNotEmpty() && discount.price.isNotEmpty()) {
            view?.updateDiscountPrice(skuDetails.price, discount.price)
        }
    }

    private fun getPurchaseType(): BillingHelper.PurchaseType? = when {
        mode == PurchaseMode.DISCOUNT_OFFER_3_USD -> BillingHelper.PurchaseType.DISCOUNT_PACK_3_USD
        mode == PurchaseMode.DISCOUNT_OFFER_1_USD -> BillingHelper.PurchaseType.DISCOUNT_PACK_1_USD
        // The fixed discount modes win over the non-payer discount and the big offer.
        hasDiscount -> BillingHelper.PurchaseType.NON_PAYERS_OFFER
        offersManager.isBelvaDorInProcess -> BillingHelper.PurchaseType.BIG_OFFER
        else -> null
    }

    override fun onInit() {
        loadProduct()
    }

    override fun subscribe() {
        buyProductRouter.moveBuySubscription()
    }

    override fun buyAsGift() {
        velvoDorAnalyticsManager.sendBuyVelvoDorButtonPressed()
        buyProductRouter.moveBuyAsGift(productCode)
    }

    override fun buyForCoins() {
        // Does nothing until the product has loaded.
        val product = currentProduct ?: return
        buyProductRouter.moveBuyForCoins(product, analytics)
    }

    override fun buyForMoney() {
        val product = currentProduct ?: return
        productDownloader.startDownload(product, getPurchaseType(), analytics)
    }
}
