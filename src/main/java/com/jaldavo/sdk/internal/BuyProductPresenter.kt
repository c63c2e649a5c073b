/*
 * Runs a product purchase dialog. On init it loads the product by code, picks a billing SKU from
 * the sell mode, queries billing details, works out eligibility flags and reward tags, and sends
 * them all to the view in one update. In original-price mode, when details were found, it then
 * fetches a separate discount SKU and shows the discount if it is cheaper. The loaded product and
 * the discount flag are stored in fields that later user actions read, so those actions rely on
 * loading having finished.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.android.game.fragments.dialog.product.BuyProductDialogPresenter
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.billing.VipAccountStorage
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig

class BuyProductPresenter(
    coroutineScope: CoroutineScope,
    private val sellMode: OfferType2,
    private val productCode: String,
    private val isShowProductCustomCover: Boolean,
    private val analytics: Analytics?,
    private val router: ProductRouter2,
    private val shopHelper: ProductRepository2,
    private val productLoader: DownloadController,
    private val billingSystem: BillingSystem2,
    private val offersManager: PurchaseState,
    private val subscribeManager: SubscriptionManager,
    private val goldPackStorage: GoldPackStore,
    private val vipAccountStorage: VipAccountStorage,
    private val velvoDorManager: PurchaseRepository2,
    private val velvoDorAnalyticsManager: PackRewardListener,
    private val behaviourManager: BehaviourConfig,
    private val beldaVexManager: BeldaVexManager,
    private val calcSPPointsUseCase: CalcSPPointsUseCase
) : BasePresenter2<PurchaseOptionsView>(coroutineScope), BuyProductDialogPresenter {

    /**
     * Returns a tag only when the manager is available, the event yields positive pass points and
     * a puzzle file record is present. For example, 5 pass points with record points 120 gives a
     * tag of "5" and 120. Zero or negative points, or a missing record, give null.
     */
    private suspend fun createBeldaVexTag(event: BeldaVexEvent): ImageTagData? {
        if (!beldaVexManager.isAvailable()) return null

        val addedPassPoints = beldaVexManager.getPassPoints(event)
        if (addedPassPoints > 0) {
            val sp = beldaVexManager.getPuzzleFileRecord()?.points ?: return null
            return ImageTagData(addedPassPoints.toString(), sp)
        } else {
            return null
        }
    }

    private val resourceHolder = ResourceHolder()

    private var currentProduct: StoreProduct? = null
    private var hasDiscount: Boolean = false

    private fun isOriginalPriceEligible(product: StoreProduct): Boolean {
        return sellMode == OfferType2.ORIGINAL_PRICE && product.isPriced
    }

    /**
     * In original-price mode, charity-restricted products can be bought only by non-charity users,
     * and other products follow isPaid. Both discount modes always allow buying.
     */
    private fun isBuyEnabledForMode(product: StoreProduct): Boolean {
        return when (sellMode) {
            OfferType2.ORIGINAL_PRICE -> {
                if (product.isOnlyForCharity || product.isPaidForAllExceptCharity) {
                    !subscribeManager.isCharity()
                } else {
                    product.isPaid
                }
            }
            OfferType2.DISCOUNT_OFFER_1_USD, OfferType2.DISCOUNT_OFFER_3_USD -> true
        }
    }

    /**
     * Runs on the IO dispatcher. A product without a category yields false; otherwise the product
     * must be available for its code and category type, and a reward must already have been
     * claimed.
     */
    private suspend fun isNonPayDiscountAvailable(product: StoreProduct): Boolean {
        return withContext(Dispatchers.IO) {
            product.category?.let {
                offersManager.isProductAvailable(
                    product.code,
                    it.type.toInt()
                ) && offersManager.hasRewardClaimed()
            } ?: false
        }
    }

    private fun isSubscribeEligible(product: StoreProduct): Boolean {
        return !product.isOnlyForCharity && !product.isPaidForAllExceptCharity &&
            subscribeManager.isProductPurchased(product)
    }

    /**
     * Relies on currentProduct having been assigned; its only caller is loadProduct, which calls
     * it after setting that field.
     */
    private suspend fun loadDiscountPrice() {
        val product = currentProduct!!
        if (!isNonPayDiscountAvailable(product)) return

        val info = ProductFetcher.fetchProduct(billingSystem, "packdiscount")
        applyDiscountInfo(info)
        // Runs after updateDiscountView in loadProduct, so this visibility and price replace the
        // ones set from the first SKU's details.
        view?.setPriceVisibility(behaviourManager.isLoading(), info.price ?: "")
    }

    private fun loadProduct() {
        coroutineScope.launch {
            val product = shopHelper.fetchProduct(productCode)!!
            currentProduct = product

            // The original-price SKU can be null, and a null SKU skips the billing query entirely.
            val sku = when (sellMode) {
                OfferType2.ORIGINAL_PRICE -> product.effectiveSku
                OfferType2.DISCOUNT_OFFER_3_USD -> "pack3"
                OfferType2.DISCOUNT_OFFER_1_USD -> "pack1"
            }

            val buyEnabled = isBuyEnabledForMode(product)

            // HTTP and checked failures leave the details empty; cancellation and other runtime errors propagate
            val skuDetails: ProductInfo2? = if (buyEnabled && sku != null) {
                // Clause order matters because HttpException is a RuntimeException subclass, so it
                // must be caught before the RuntimeException clause for HTTP failures to become
                // null.
                try {
                    ProductFetcher.fetchProduct(billingSystem, sku)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: HttpException) {
                    null
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Throwable) {
                    null
                }
            } else null

            // True only when buying is allowed for the mode and the billing query actually
            // returned details.
            val hasSkuDetails = buyEnabled && skuDetails != null

            val subscribeEligible = isSubscribeEligible(product)
            val originalEligible = isOriginalPriceEligible(product)
            val purchased = velvoDorManager.purchase(product)

            val price = calcSPPointsUseCase.calculate(product).toDouble()
            val packPriceTag = createBeldaVexTag(BeldaVexEvent.Price(price))

            val diamonds = product.coinsInThousands
            val diamondsTag = createBeldaVexTag(BeldaVexEvent.Coins(diamonds))
            val priceTag = createBeldaVexTag(BeldaVexEvent.ProductUpdate(diamonds))

            // Uses the product-update tag when one exists; otherwise the effective coin count is
            // shown as plain text.
            val finalPrice =
                priceTag?.let { it } ?: TextValue(product.effectiveCoins.toString())
            val packedAsGift = canShowVelvoDor(skuDetails)
            view?.updatePurchaseState(
                subscribeEligible,
                subscribeManager.isRenewalNeeded(),
                hasSkuDetails,
                originalEligible,
                purchased,
                skuDetails?.price,
                product.effectiveCoins,
                skuDetails?.priceAmountMicros ?: 0L,
                diamondsTag,
                packPriceTag,
                finalPrice,
                packedAsGift
            )
            updateDiscountView(packedAsGift, skuDetails)

            // The discount lookup runs in the same coroutine, strictly after the main view update,
            // and only for original-price mode with details present.
            if (sellMode == OfferType2.ORIGINAL_PRICE && hasSkuDetails) {
                loadDiscountPrice()
            }
        }
    }

    /**
     * Requires the behaviour loading flag and a known price, and excludes users with subscription
     * access, VIP status or a valid gold pack signature.
     */
    private fun canShowVelvoDor(skuDetails: ProductInfo2?): Boolean {
        return behaviourManager.isLoading() && skuDetails?.price != null &&
            !subscribeManager.hasAccess() && !vipAccountStorage.isVip() &&
            !goldPackStorage.hasValidSignature()
    }

    override fun detachView() {
        super.detachView()
        // Clears held resources after the base class has detached the view.
        resourceHolder.clear()
    }

    override fun showRewards() {
        val product = currentProduct ?: return
        productLoader.startDownload(
            product,
            getOfferType(),
            analytics,
            isShowProductCustomCover
        )
    }

    override fun hideRewards() {
        // Requires the product to have been loaded by onInit before this is called.
        router.openDetails(currentProduct!!, analytics)
    }

    override fun resetCards() {
        router.closeAll()
    }

    override fun onInit() {
        loadProduct()
    }

    override fun dismiss() {
        val product = currentProduct ?: return
        router.dismissProduct(product.code)
        // Nothing is dismissed or reported if the product has not loaded yet.
        velvoDorAnalyticsManager.onRewardClaimed()
    }

    /**
     * Discount modes map directly. In original-price mode, the non-payer offer needs both a
     * claimed reward and a discount found by applyDiscountInfo; otherwise a finished tutorial
     * gives the big offer, and anything else gives null. Because hasDiscount is set later by the
     * discount fetch, calling this earlier yields a non-discount type.
     */
    private fun getOfferType(): Offers.AccessType? {
        return when {
            sellMode == OfferType2.DISCOUNT_OFFER_3_USD -> Offers.AccessType.DISCOUNT_PACK_3_USD
            sellMode == OfferType2.DISCOUNT_OFFER_1_USD -> Offers.AccessType.DISCOUNT_PACK_1_USD
            offersManager.hasRewardClaimed() && hasDiscount -> Offers.AccessType.NON_PAYERS_OFFER
            offersManager.isTutorialDone() -> Offers.AccessType.BIG_OFFER
            else -> null
        }
    }

    private fun updateDiscountView(isVisible: Boolean, skuDetails: ProductInfo2?) {
        view?.let {
            val price = skuDetails?.price ?: ""
            it.setPriceVisibility(isVisible, price)
        }
    }

    private suspend fun applyDiscountInfo(skuDetails: ProductInfo2) {
        val discountPrice = skuDetails.price

        val originalPrice = currentProduct!!.priceText
        // Compares the product's SKU price amount with the discount SKU's micros. For example,
        // 5,000,000 against 1,000,000 sets hasDiscount to true, while equal amounts set it to
        // false.
        hasDiscount = currentProduct!!.skuPriceAmount > skuDetails.priceAmountMicros

        // The discount is shown only when both price texts are non-empty and the discount is
        // actually lower.
        if (!TextChecks.isEmpty(originalPrice) && !TextChecks.isEmpty(discountPrice) && hasDiscount) {
            view?.showDiscount(originalPrice!!, discountPrice!!)
        }
    }
}
