/*
 * Buys a product with coins through the shop server, then applies the result locally. A call first
 * syncs coins, then requests the purchase. On a successful reply the side effects run: balance,
 * analytics, achievements, missions and season-pass points. After that, the pack unlocker decides
 * whether the pack is only shown or must be downloaded. The returned Single emits the server
 * response itself, unchanged by the later steps.
 */
package com.rentania.mpuzzle.android.user.coins

import io.reactivex.Single

import achievement.AchievementBuyForCoinsEvent
import achievement.AchievementSpentCoinsEvent
import achievement.BuyType

import app.achievements.EventBus
import app.api.dto.ProductDownloadCoinsResponse
import app.puzzle.model.Product

import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.SubscribePackUnlocker
import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.mpuzzle.android.missions.MissionAction
import com.rentania.mpuzzle.android.missions.MissionEvent
import com.rentania.mpuzzle.android.missions.MissionEventBus
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.database.PackUnlockResult
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.FirebaseAnalyticsHelper
import com.rentania.utils.analytics.EvritoAnalyticsManager

import com.evrito.api.ApiServers
import com.evrito.feature.beldavex.data.CardValue
import com.evrito.feature.beldavex.domain.BeldaVexManager

import app.core.MainThreadPoster
import app.core.ProductInfoLite

import kotlinx.coroutines.runBlocking

class BuyProductForCoinsUseCaseImpl(
    private val dbPackagesRepository: SocialPuzzleStore?,
    private val dataController: ShopRepository?,
    private val subscribeManager: SubscribeManager?,
    private val coinsManager: CoinsManager,
    private val evritoApi: ApiServers,
    private val downloadManager: PackDownloadManager3,
    private val achievementsNotifier: EventBus,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val missionsNotifier: MissionEventBus,
    private val beldaVexManager: BeldaVexManager
) : BuyProductForCoinsUseCase {

    /**
     * The coin sync runs at call time, before anyone subscribes to the returned Single, so it
     * fires even if the Single is never subscribed. doOnSuccess finishes its side effects before
     * flatMap starts the unlock step.
     */
    override operator fun invoke(product: Product, analytics: ProductAnalyticData?): Single<ProductDownloadCoinsResponse> {
        coinsManager.syncWithServer()

        val packCode = product.code
        return evritoApi.shopServer.productDownloadCoins(packCode)
            .doOnSuccess { onPurchaseResponse(packCode, product, it) }
            .flatMap { purchasePackState(product, it, analytics) }
    }

    /**
     * Does nothing for a failed response, so a failed purchase changes neither the balance, the
     * missions nor season-pass progress.
     */
    private fun onPurchaseResponse(packCode: String, product: Product, response: ProductDownloadCoinsResponse) {
        if (response.isSuccess()) {
            handleCoinsSpent(response, packCode)

            // missions
            missionsNotifier.registerEvent(MissionEvent(MissionAction(ActionType.BUY_PACK)))
            // season pass
            runBlocking {
                beldaVexManager.progressForPackPurchase(CardValue.Points(product.beldaVexPointsCoins))
            }
        }
    }

    /**
     * For example, coinsSpent 30 and coins 120 send a balance change of -30 and a spend event of
     * 30, register both achievements, and set the local balance to 120. With coinsSpent 0, only
     * the balance is set.
     */
    private fun handleCoinsSpent(response: ProductDownloadCoinsResponse, packCode: String) {
        val coinsCount = response.coinsSpent
        val coinsLeft = response.coins
        if (coinsCount > 0) {
            evritoAnalyticsManager.sendCoinsBalanceChangedEvent("Pack", -coinsCount, packCode, coinsLeft)
            FirebaseAnalyticsHelper.sendCoinsSpendEvent("Pack", coinsCount, packCode, coinsLeft)

            achievementsNotifier.registerEvent(AchievementSpentCoinsEvent(coinsCount))
            achievementsNotifier.registerEvent(AchievementBuyForCoinsEvent(BuyType.PACKS))
        }
        coinsManager.setServerCoins(coinsLeft)
    }

    /**
     * Runs for failed responses too, because the success check happens inside handlePackState.
     * Whatever unlock state comes back, the Single emits the original server response.
     */
    private fun purchasePackState(
        product: Product,
        response: ProductDownloadCoinsResponse,
        analyticData: ProductAnalyticData?,
    ): Single<ProductDownloadCoinsResponse> =
        SubscribePackUnlocker(dbPackagesRepository, dataController, subscribeManager)
            .providePackPurchase(product.code)
            .doOnSuccess { packageState: PackUnlockResult -> handlePackState(response, product, analyticData, packageState) }
            .map { response }

    private fun handlePackState(
        response: ProductDownloadCoinsResponse,
        product: Product,
        analyticData: ProductAnalyticData?,
        packageState: PackUnlockResult
    ) {
        if (response.isSuccess()) {
            // A pack already unlocked through the subscription only needs its product info posted,
            // while a missing pack is downloaded from the URL in the response. Any other state
            // leaves nothing to do.
            if (packageState === PackUnlockResult.SUBSCRIBE_PACK_WAS_UNLOCKED) {
                MainThreadPoster.getInstance().post(ProductInfoLite(product.code))
            } else if (packageState === PackUnlockResult.PACK_NOT_EXIST) {
                downloadManager.downloadPackForCoins(product, response.url, analyticData)
            }
        }
    }
}
