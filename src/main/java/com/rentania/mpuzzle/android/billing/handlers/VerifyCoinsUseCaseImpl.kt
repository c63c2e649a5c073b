/*
 * Sends a purchase's id, receipt and signature with a coin amount to the shop server. On a
 * successful reply it hands the server's coin total to the coins manager. It then optionally logs
 * the change to two analytics services and reports the total to achievements. A credited-currency
 * dialog is shown only when coins were added. If the call fails or the reply is unsuccessful it
 * returns false and changes nothing locally.
 */
package com.rentania.mpuzzle.android.billing.handlers

import achievement.AchievementCoinsEvent
import ads.AdRequestInfo
import ads.RewardType
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.billing.PurchaseData
import com.rentania.mpuzzle.android.providers.NavigationEvent
import com.rentania.mpuzzle.android.providers.NavigationEventBus
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.analytics.FirebaseAnalyticsHelper
import com.evrito.api.ApiServers
import com.rentania.utils.runCatchingCancelable

class VerifyCoinsUseCaseImpl(
	private val evritoApi: ApiServers,
	private val coinsManager: CoinsManager,
	private val evritoAnalyticsManager: EvritoAnalyticsManager,
	private val achievementsManager: AchievementManager,
	private val navigationEventsProvider: NavigationEventBus
) : VerifyCoinsUseCase {

	override suspend fun invoke(
		purchasedItem: PurchaseData,
		amount: Int,
		needTrackCoinsAnalytics: Boolean,
		analyticsActionName: String
	): Boolean {
		val apiResult = runCatchingCancelable {
			evritoApi.shopServer.currencyBuyAsync(
				purchasedItem.inAppId,
				amount,
				purchasedItem.receipt,
				purchasedItem.signature,
				true
			)
		}
		// A failure caught by runCatchingCancelable becomes null here, so the use case returns
		// false before any balance or analytics work.
		val apiResponse = apiResult.getOrNull() ?: return false

		// An unsuccessful server reply also ends with false and leaves local state untouched.
		if (apiResponse.isSuccess().not()) {
			return false
		}

		val coinsResponse = apiResponse.data
		val addedCoinsCount = coinsResponse.addedCoins
		val totalCoins = coinsResponse.coins

		// The server's total, not the added count, goes to the coins manager, so the local balance
		// follows the server.
		coinsManager.setServerCoins(totalCoins)
		// When tracking is on, both analytics calls get the same action name, added count and
		// total.
		if (needTrackCoinsAnalytics) {
			evritoAnalyticsManager.sendCoinsBalanceChangedEvent(
				analyticsActionName,
				addedCoinsCount,
				null,
				totalCoins
			)
			FirebaseAnalyticsHelper.sendCoinsEarnEvent(
				analyticsActionName,
				addedCoinsCount,
				totalCoins
			)
		}
		// Achievements receive the total balance on every successful reply, even when nothing was
		// added.
		achievementsManager.registerEvent(AchievementCoinsEvent(totalCoins))
		// For example, addedCoins 0 with coins 120 passes 120 to the coins manager and
		// achievements but shows no dialog.
		if (0 != addedCoinsCount) {
			navigationEventsProvider.sendNavigationEvent(
				NavigationEvent.ShowCreditedCurrencyDialogEvent(
					RewardValue(addedCoinsCount), AdRequestInfo(RewardType.COINS), false, null
				)
			)
		}
		// Here true means the server accepted the purchase, whether or not any coins were added.
		return true
	}
}
