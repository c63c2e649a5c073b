package daily

import achievement.AchievementSpentCoinsEvent
import app.api.dto.CurrencySpendResponse
import app.daily.navigation.ExtraCardInteractor
import app.dto.ImagePurchaseType
import app.model.unlock.UnlockInfo
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.api.ApiRequestListener
import com.rentania.mpuzzle.android.api.events.BaseEvent
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.EvritoAnalyticsManager
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Unlocks the extra card of a daily puzzle for coins: the coin balance is synced, the server
 * spends the coins for an extra image, the new balance is stored and the picture is unlocked in
 * the database with unlock type 2 (coins).
 */
class ExtraCardInteractorImpl(
    private val socialPuzzleStore: SocialPuzzleStore,
    private val apiServers: ApiServers,
    private val coinsManager: CoinsManager,
    private val achievementManager: AchievementManager
) : ExtraCardInteractor {

    override val isEnoughCoinsForUnlock: Boolean
        get() = coinsManager.coinsCount >= UNLOCK_PRICE

    override fun unlockExtraForCoins(pictureId: Long, packageId: String, imageCode: String): Single<UnlockInfo> =
        syncCoins()
            .andThen(apiServers.shopServer.currencySpend(ImagePurchaseType.BUY_EXTRA_IMAGE))
            .map { response -> applySpend(imageCode, response) }
            .map { unlock(pictureId, packageId, imageCode) }

    private fun syncCoins(): Completable = Completable.create { emitter ->
        coinsManager.syncWithServer(object : ApiRequestListener {
            override fun onRequestFailed(error: BaseEvent<*>) {
                emitter.onError(Exception("coins sync failed"))
            }

            override fun onRequestSuccess(successResult: BaseEvent<*>) {
                emitter.onComplete()
            }
        })
    }

    /**
     * A failed spend becomes an error, so nothing is unlocked.
     */
    private fun applySpend(imageCode: String, response: CurrencySpendResponse): CurrencySpendResponse {
        if (!response.isSuccess()) {
            throw Exception("" + response.error)
        }
        coinsManager.setServerCoins(response.coins)
        EvritoAnalyticsManager.getInstance()
            .sendCoinsBalanceChangedEvent("ExtraPuzzle", -response.coinsSpent, imageCode, response.coins)
        achievementManager.registerEvent(AchievementSpentCoinsEvent(response.coinsSpent))
        return response
    }

    private fun unlock(pictureId: Long, packageId: String, imageCode: String): UnlockInfo {
        val unlockInfo = UnlockInfo(2)
        socialPuzzleStore.unlock(pictureId, packageId, imageCode, unlockInfo)
        EvritoAnalyticsManager.getInstance().unlockExtraPuzzle(packageId, imageCode, unlockInfo)
        return unlockInfo
    }

    private companion object {
        /**
         * The price the double-card dialog offers the unlock at.
         */
        const val UNLOCK_PRICE = 100
    }
}
