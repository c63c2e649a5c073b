/*
 * Runs the gift flows for packs: buying a pack as a gift with coins, redeeming a received gift
 * hash, and checking the status of gifts this user sent. Each step calls the shop server, and any
 * thrown error becomes a failure result or is ignored. Successful gifts go to the shop repository.
 * At most one pending GiftMessage is kept for the UI: redeeming a hash or checking statuses can
 * set it, a later set replaces it, and onGiftMessageShown clears it.
 */
package com.evrito.feature.velvodor.domain

import app.api.dto.BaseResponse
import app.gift2.GetGiftsResponse
import app.gift2.ProductGiftAddResponse
import app.gift2.ProductGiftBuyResponse
import app.puzzle.mode.ShowcaseMapper
import app.puzzle.model.DeliveryState
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.evrito.api.ApiServers
import com.evrito.feature.beldavex.data.CardValue
import com.evrito.feature.beldavex.domain.BeldaVexManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.rentania.utils.runCatchingCancelable

internal class VelvoDorManagerImpl(
    private val coroutineScope: CoroutineScope,
    private val evritoApi: ApiServers,
    private val dataController: ShopRepository,
    private val velvoDorAnalyticsManager: GiftAnalytics,
    private val startConditionsInteractor: StartConditionsChecker,
    private val coinsManager: CoinsManager,
    private val beldaVexManager: BeldaVexManager
) : PackGiftInteractor {

    companion object {}

    /**
     * Shared pending message; it stays set until onGiftMessageShown is called.
     */
    override var giftMessage: GiftMessage? = null

    private fun mapErrorStateToStatus(errorState: GiftErrorCode): GiftStatus {
        return when (errorState) {
            GiftErrorCode.NO_ERROR -> GiftStatus.NO_ERROR
            GiftErrorCode.GIFT_USED -> GiftStatus.GIFT_USED
            GiftErrorCode.GIFT_EXIST -> GiftStatus.GIFT_EXIST
        }
    }

    /**
     * Takes only the first gift with status 1 or 3 that is not completed, so at most one
     * sender-side message comes from each poll.
     */
    private suspend fun handleGiftStatusesResponse(response: GetGiftsResponse) {
        // Status 1: the gift was used, status 3: the gift exists
        val gift = response.gifts.find {
            (it.status == 1 || it.status == 3) && !it.isCompleted
        } ?: return
        // Given the filter above, the else branch cannot be reached.
        val giftStatus = when (gift.status) {
            1 -> GiftStatus.GIFT_USED_SENDER
            3 -> GiftStatus.GIFT_EXIST_SENDER
            else -> throw RuntimeException("getGifts invalid status: ${gift.status}")
        }
        // If the product code is not in the repository, no message is set and the gift is skipped
        // silently.
        dataController.getProductAsync(gift.productCode)?.let {
            giftMessage = GiftMessage(gift.id, giftStatus, it.code, it.name, it.bigIconUrl)
        }
    }

    /**
     * A network error, an unsuccessful response or a gift the mapper cannot convert all give the
     * same BuyPackGiftCoinsException. In those cases nothing is stored and coins are left
     * unchanged.
     */
    override suspend fun buyPackGiftCoins(productCode: String): Result<BuyPackGiftCoinsResult> {
        val response: Result<ProductGiftBuyResponse> = runCatchingCancelable {
            evritoApi.shopServer.elroTixBuyCoins(productCode)
        }
        val data = response.getOrNull()
        if (data == null || !data.isSuccess()) {
            return Result.failure(BuyPackGiftCoinsException())
        }
        val gift = ShowcaseMapper.convert(data.gift) ?: return Result.failure(BuyPackGiftCoinsException())
        dataController.updateGift(gift)
        // Progress is added only when the product is found locally, using that product's coin
        // points as the multiplier.
        dataController.getProductAsync(productCode)?.also { product ->
            beldaVexManager.progressForPackPurchase(CardValue.Multiplier(product.beldaVexPointsCoins))
        }
        velvoDorAnalyticsManager.sendCoinsBalanceChangedEvent(data.coinsSpent, productCode, data.totalCoins)
        // The local coin balance is replaced with the server's total, not reduced by the amount
        // spent.
        coinsManager.setServerCoins(data.totalCoins)
        return Result.success(
            BuyPackGiftCoinsResult(
                gift = gift
            )
        )
    }

    override suspend fun canGift(product: Product): Boolean {
        return isEnabled() && product.canBuyForCoins()
    }

    /**
     * A hash whose stored delivery is already RECEIVED is skipped without a server call. Unknown
     * or not-yet-received hashes are sent to the server.
     */
    override suspend fun handleGiftHash(hash: String) {
        if (!isEnabled()) return
        val giftDelivery = dataController.getGift(hash)
        if (giftDelivery != null && giftDelivery.state == DeliveryState.RECEIVED) {
            return
        } else {
            val response: Result<ProductGiftAddResponse> = runCatchingCancelable {
                evritoApi.shopServer.elroTixAdd(hash)
            }
            val data = response.getOrNull()
            if (data != null && data.isSuccess()) {
                // An unrecognised error code leaves giftMessage unchanged. A missing gift id
                // becomes -1, and the icon URL is the static server prefix joined to the relative
                // path.
                GiftErrorCode.fromCode(data.giftError)?.let {
                    giftMessage = GiftMessage(
                        data.gift?.id ?: -1L,
                        mapErrorStateToStatus(it),
                        data.product.code,
                        data.product.name,
                        data.staticServer + data.product.iconBigUrl
                    )
                    // The gift is stored only on NO_ERROR. A used or existing gift shows a message
                    // but is not saved.
                    if (it == GiftErrorCode.NO_ERROR) {
                        data.gift?.let { gift ->
                            ShowcaseMapper.convert(gift)?.apply {
                                dataController.updateGift(this)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun handleGiftStatuses() {
        // Returns at once. The enabled check and the request run later in the injected scope,
        // because isEnabled suspends.
        coroutineScope.launch {
            if (!isEnabled()) return@launch
            val response: Result<GetGiftsResponse> = runCatchingCancelable {
                evritoApi.shopServer.getGifts()
            }
            val data = response.getOrNull()
            if (data != null && data.isSuccess()) {
                handleGiftStatusesResponse(data)
            }
        }
    }

    override suspend fun isEnabled(): Boolean {
        return startConditionsInteractor.isVelvoDorMet()
    }

    override fun onGiftMessageShown() {
        giftMessage = null
    }

    override suspend fun setCompletedForGift(id: Long): Boolean {
        // The id is sent as a one-item string list. Any exception or unsuccessful response gives
        // false.
        val response: BaseResponse? = runCatchingCancelable { evritoApi.shopServer.elroTixSetCompleted(listOf(id.toString())) }.getOrNull()
        if (response?.isSuccess() == true) {
            return true
        } else {
            return false
        }
    }
}
