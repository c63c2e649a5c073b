/*
 * Handles gift packs: buying a gifted coin pack, resolving an incoming gift hash, and polling
 * sender-side gift statuses. Backend calls go through safeApiCall, so a failed request becomes
 * null or a failed Result instead of an exception. currentGift is the one piece of shared state:
 * handleGiftHash and the status poll write it, getCurrentProduct reads it, and refresh clears it.
 * handleGiftHash and handleGiftStatuses do nothing unless the start conditions report the feature
 * as available.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.velvodor.domain.BuyPackGiftCoinsException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.evrito.feature.velvodor.domain.GiftMessage
import com.evrito.feature.velvodor.domain.GiftStatus

class VelvoDorManagerImpl (
    private val coroutineScope: CoroutineScope,
    private val evritoApi: BackendApi,
    private val dataController: ShopRepository,
    private val velvoDorAnalyticsManager: PackRewardListener,
    private val startConditionsInteractor: StartConditionsInteractor,
    private val coinsManager: CoinsManager,
    private val beldaVexManager: BeldaVexManager,
    private val shopBlockRepository: ShopBlocksRepository,
) : PurchaseRepository2 {

    /**
     * Holds at most one pending gift message; each write replaces the previous one, and it is not
     * synchronized across the coroutines that set it.
     */
    private var currentGift: GiftMessage? = null

    private fun toGiftStatus(errorState: GiftErrorCode): GiftStatus = when (errorState) {
        GiftErrorCode.NO_ERROR -> GiftStatus.NO_ERROR
        GiftErrorCode.GIFT_USED -> GiftStatus.GIFT_USED
        GiftErrorCode.GIFT_EXIST -> GiftStatus.GIFT_EXIST
    }

    // Cancellation and non-HTTP runtime errors are rethrown; HTTP and other failures become a failed Result.
    private inline fun <T> safeApiCall(block: () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

    private suspend fun handleGiftStatusesResponse(response: GetGiftsResponse) {
        // Only the first entry with status 1 or 3 that is not yet completed is used; with none,
        // currentGift is left unchanged.
        val uncompletedProduct = response.elroTix.firstOrNull {
            (it.status == 1 || it.status == 3) && !it.isCompleted
        } ?: return

        val status = when (uncompletedProduct.status) {
            1 -> GiftStatus.GIFT_USED_SENDER
            3 -> GiftStatus.GIFT_EXIST_SENDER
            else -> throw RuntimeException("getGifts invalid status: ${uncompletedProduct.status}")
        }

        // If the product code is not found locally, no gift message is set.
        dataController.fetchProduct(uncompletedProduct.productCode)?.let { product ->
            setCurrentGift(
                GiftMessage(
                    uncompletedProduct.id,
                    status,
                    product.code,
                    product.name,
                    product.coverUrl
                )
            )
        }
    }

    override suspend fun isSubscribed(): Boolean = startConditionsInteractor.isFeatureAvailable()

    override fun refresh() {
        setCurrentGift(null)
    }

    override suspend fun canGift(product: StoreProduct): Boolean {
        return isSubscribed() && product.isPriced()
    }

    override suspend fun buyPackGiftCoins(
        productCode: String,
        isShowProductCustomCover: Boolean,
    ): Result<PackGiftResult> {
        // A failed request, a null status or an unsuccessful status all end in the same
        // BuyPackGiftCoinsException, so the cause is not passed on.
        val status = safeApiCall {
            evritoApi.getSettings().getProductStatus(productCode)
        }.getOrNull() ?: return Result.failure(BuyPackGiftCoinsException())

        if (!status.isSuccessful) {
            return Result.failure(BuyPackGiftCoinsException())
        }

        val gift = status.giftProduct.toGiftModel()
            ?: return Result.failure(BuyPackGiftCoinsException())

        // The gift is saved before coins are granted; the product event and custom cover below run
        // only when the product exists locally, but coins are added either way.
        dataController.saveGift(gift)
        val product = dataController.fetchProduct(productCode)
        if (product != null) {
            beldaVexManager.onEvent(Dimension.ProductUpdate(product.coinsInThousands))
            if (isShowProductCustomCover) {
                shopBlockRepository.showCustomCover(product)
            }
        }
        velvoDorAnalyticsManager.onPackRewardUpdated(status.giftId, productCode, status.coins)
        coinsManager.addCoins(status.coins)
        return Result.success(PackGiftResult(gift))
    }

    override fun getCurrentProduct(): GiftMessage? {
        return currentGift
    }

    fun setCurrentGift(gift: GiftMessage?) {
        currentGift = gift
    }

    override suspend fun handleGiftHash(hash: String) {
        if (!isSubscribed()) return

        val storedGift = dataController.findGiftByHash(hash)
        // A gift already marked received skips the network call; an unknown hash (null) goes on to
        // the request.
        if (storedGift?.state == GiftReceptionState.RECEIVED) {
            return
        }

        val response = safeApiCall {
            evritoApi.getSettings().getSharedPuzzle(hash)
        }.getOrNull()
        if (response != null && response.hasError()) {
            // A code that fromCode does not map yields null, so nothing is set.
            GiftErrorCode.fromCode(response.giftError)?.let { errorCode ->
                setCurrentGift(
                    GiftMessage(
                        response.giftProduct?.id ?: -1L,
                        toGiftStatus(errorCode),
                        response.product.effectiveSku,
                        response.product.categoryLabel,
                        response.staticServer + response.product.bgGradient
                    )
                )
                // Only the NO_ERROR case persists the gift, and only if it converts to a model.
                if (errorCode == GiftErrorCode.NO_ERROR) {
                    response.giftProduct?.toGiftModel()?.let { dataController.saveGift(it) }
                }
            }
        }
    }

    override fun handleGiftStatuses() {
        // Runs detached in the injected scope, so callers get no result, and request failures end
        // silently through getOrNull.
        coroutineScope.launch {
            if (!isSubscribed()) return@launch

            safeApiCall {
                evritoApi.getSettings().getBoosts()
            }.getOrNull()?.let { gifts ->
                if (gifts.hasError()) {
                    handleGiftStatusesResponse(gifts)
                }
            }
        }
    }

    override suspend fun setCompletedForGift(id: Long): Boolean {
        // The single id is sent as a one-element string list; the result is the response's
        // hasError() value, or false when the call fails.
        val imageID = listOf(id.toString())
        return safeApiCall {
            evritoApi.getSettings().getProfilesByIds(imageID)
        }.getOrNull()?.hasError() ?: false
    }

    companion object
}
