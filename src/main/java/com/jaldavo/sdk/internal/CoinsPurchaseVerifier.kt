/*
 * Verifies a coin in-app purchase with the backend and applies the outcome locally. It fetches
 * settings, then calls purchaseCoins on them with the offer id, receipt, signature and test flag.
 * On success it replaces the local balance, optionally reports analytics, and sends an achievement
 * event. It emits a credited-currency dialog only for a nonzero reward. It returns false when the
 * request fails or is rejected, and true otherwise.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import retrofit2.HttpException
import achievement.AchievementCoinsEvent
import ads.RewardType

internal class CoinsPurchaseVerifier(
    private val backendApi: BackendApi,
    private val coinsManager: CoinsManager,
    private val analyticsManager: AnalyticsManager,
    private val achievementsManager: AchievementsManager,
    private val navigationEventsProvider: EventStream,
) : PurchaseHandler4 {

    override suspend fun purchase(
        purchasedItem: PurchaseInfo,
        amount: Int,
        needTrackCoinsAnalytics: Boolean,
        analyticsActionName: String
    ): Boolean {
        val isTest = Offers.isTestMode()
        // Network failures become a failed result; cancellation and other runtime errors propagate
        val coins = try {
            // Both network calls sit inside one try, so a failure in either becomes the same false
            // result.
            val settings = backendApi.getSettings()
            Result.success(
                settings.purchaseCoins(
                    offerId = purchasedItem.inAppId,
                    coins = amount,
                    receipt = purchasedItem.receipt,
                    signature = purchasedItem.signature,
                    isTest = isTest
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.getOrNull()
        // A null here means a caught failure, and isSuccess false means the backend refused the
        // purchase; in both cases the balance is left untouched.
        if (coins == null || !coins.isSuccess()) return false
        val reward = coins.data.coinsReward
        val newCoinsBalance = coins.data.coinsTotal
        // The balance is overwritten with the server total, not incremented, so a total of 150
        // with a reward of 50 sets exactly 150.
        coinsManager.setCoins(newCoinsBalance)
        if (needTrackCoinsAnalytics) {
            analyticsManager.trackCoinsChangedSimple(
                rewardSource = analyticsActionName,
                coinsChangedCount = reward,
                coinsCender = null,
                coinsTotal = newCoinsBalance
            )
            // Both trackers receive the same source name, reward and new total.
            AnalyticsLogger2.logEarnVirtualCurrency(analyticsActionName, reward, newCoinsBalance)
        }
        // The achievement event fires whether or not analytics tracking was requested.
        achievementsManager.onEvent(
            AchievementCoinsEvent(newCoinsBalance)
        )
        // A zero reward skips the dialog but still counts as a successful purchase.
        if (reward != 0) {
            navigationEventsProvider.emit(
                DialogEvent.CreditedCurrencyDialogEvent(
                    popupParams = PopupParams(reward),
                    placementInfo = PlacementInfo(RewardType.COINS),
                    false,
                    null,
                )
            )
        }
        return true
    }
}
