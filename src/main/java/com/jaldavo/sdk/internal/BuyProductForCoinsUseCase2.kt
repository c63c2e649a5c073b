/*
 * Buys a store product for coins on the server, then applies the local side effects and checks
 * whether the pack can be unlocked. buyProduct calls coinsManager.prepare(), then sends buyPack
 * with product.code. A successful response goes first through onBuyResponse, which updates coins,
 * analytics, achievements, missions and background progress. It then goes through
 * chainPackageState, which asks PackUnlockService for the pack's state and acts on it. The caller
 * always receives the server response itself, and only after the package-state check has finished.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import io.reactivex.Single
import achievement.AchievementSpentCoinsEvent
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase
import com.rentania.mpuzzle.database.PackageState
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import app.core.ProductInfoLite
import app.api.dto.ProductDownloadCoinsResponse

internal class BuyProductForCoinsUseCase2(
    private val dbPackagesRepository: PuzzleRepository3?,
    private val dataController: ShopRepository?,
    private val subscribeManager: SubscriptionManager?,
    private val coinsManager: CoinsManager,
    private val evritoApi: ApiServers,
    private val downloadManager: PackDownloadManager3,
    private val achievementsNotifier: EventSource,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val missionsNotifier: EventBus3,
    private val beldaVexManager: BeldaVexManager,
    private val shopBlocksRepository: ShopBlocksRepository
) : BuyProductForCoinsUseCase {

    override fun buyProduct(
            product: StoreProduct,
            isShowProductCustomCover: Boolean,
            analytics: Analytics?
    ): Single<ProductDownloadCoinsResponse> {
        coinsManager.prepare()

        val packageId = product.code
        // doOnSuccess runs before flatMap, so coins and rewards are applied before the pack state
        // is checked; if buyPack fails, neither step runs and the error reaches the caller.
        val result = evritoApi.settings.buyPack(packageId)
            .doOnSuccess { response -> onBuyResponse(packageId, product, isShowProductCustomCover, response) }
            .flatMap { response -> chainPackageState(product, analytics, response) }

        return result
    }

    private fun handlePackageState(
        response: ProductDownloadCoinsResponse,
        product: StoreProduct,
        analytics: Analytics?,
        packageState: PackageState
    ) {
        // Responses that are not successful are ignored here, and package states other than the
        // two below cause no action.
        if (response.isSuccessful) {
            if (packageState == PackageState.SUBSCRIBE_PACK_WAS_UNLOCKED) {
                EventBus.getInstance().post(ProductInfoLite(product.code))
            } else if (packageState == PackageState.PACK_NOT_EXIST) {
                downloadManager.restorePurchase(product, response.url, analytics)
            }
        }
    }

    private fun checkPackageState(
        product: StoreProduct,
        response: ProductDownloadCoinsResponse,
        analytics: Analytics?
    ): Single<PackageState> {
        // A new PackUnlockService is built on every call from the three nullable repositories
        // passed to the constructor.
        return PackUnlockService(dbPackagesRepository, dataController, subscribeManager)
            .unlockPackAsync(product.code)
            .doOnSuccess { packageState -> handlePackageState(response, product, analytics, packageState) }
    }

    private fun applyRewards(response: ProductDownloadCoinsResponse, packageId: String) {
        val spentCoins = response.coinsSpent
        val newCoinsValue = response.coins

        // Spending analytics and achievement events fire only when coins were actually spent; for
        // example, coinsSpent 50 is tracked as a change of -50 alongside response.coins.
        if (spentCoins > 0) {
            evritoAnalyticsManager.trackCoinsChangedSimple("Pack", -spentCoins, packageId, newCoinsValue)
            AnalyticsLogger2.logSpendVirtualCurrency("Pack", spentCoins, packageId, newCoinsValue)

            achievementsNotifier.emit(AchievementSpentCoinsEvent(spentCoins))
            achievementsNotifier.emit(AchievementCategoryEvent(AchievementCategory.PACKS))
        }

        // This runs even when spentCoins is zero or negative, always passing the response's coins
        // value.
        coinsManager.addCoins(newCoinsValue)
    }

    private fun chainPackageState(
        product: StoreProduct,
        analytics: Analytics?,
        response: ProductDownloadCoinsResponse
    ): Single<ProductDownloadCoinsResponse> {
        // The package state is discarded and the server response is passed on; an error from
        // unlockPackAsync fails the returned Single.
        return checkPackageState(product, response, analytics).map { _ -> response }
    }

    private fun onBuyResponse(
        packageId: String,
        product: StoreProduct,
        isShowProductCustomCover: Boolean,
        response: ProductDownloadCoinsResponse
    ) {
        if (response.isSuccessful) {
            applyRewards(response, packageId)

            missionsNotifier.post(
                MissionEvent(
                    PuzzleSpec(ActionType.BUY_PACK)
                )
            )
            // GlobalScope work is not tied to the returned Single, so disposing the subscription
            // does not cancel the progress update or the bought mark.
            GlobalScope.launch {
                beldaVexManager.updateProgress(BeldaVexProgress.AmountCoin(product.coinsInThousands))
                if (isShowProductCustomCover) {
                    shopBlocksRepository.markProductBought(product)
                }
            }
        }
    }
}
