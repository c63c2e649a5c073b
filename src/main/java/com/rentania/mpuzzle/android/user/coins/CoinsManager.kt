/*
 * Defines the coin balance contract: reading the count and pending operations, syncing with the
 * server, setting the server balance, checking affordability and crediting each kind of reward. A
 * companion keeps one static reference so that code without injection can reach the same instance.
 */
package com.rentania.mpuzzle.android.user.coins

import app.model2.CountValue

import app.levels.LevelUpReward
import app.leaderboard.TournamentReward
import app.puzzle.model.Product
import app.store.StoreOffer

import com.rentania.mpuzzle.android.api.ApiRequestListener
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardType
import com.rentania.mpuzzle.android.user.RewardValue

import io.reactivex.subjects.Subject

interface CoinsManager {

    /**
     * The manager the app graph built, for the Java callers that reach it statically (the legacy
     * API client and handlers). It is registered when the graph creates it.
     */
    companion object {
        private var current: CoinsManager? = null

        /**
         * Throws a NullPointerException if called before register, so callers must run after the
         * graph is built.
         */
        @JvmStatic
        fun getInstance(): CoinsManager = current!!

        /**
         * A second call replaces the earlier manager, so static callers then see only the latest
         * one.
         */
        internal fun register(manager: CoinsManager) {
            current = manager
        }
    }

    /** The pending operations as JSON, as the coins sync request carries them. */
    val operationSetJson: String?

    val coinsCount: Int
    /**
     * A Subject, so the same object both receives pushed counts and lets callers subscribe to
     * them.
     */
    val coinSyncSubject: Subject<CountValue>


    fun syncWithServer(requestListener: ApiRequestListener?)

    fun syncWithServer()

    fun needUpdateCoins()

    fun setServerCoins(serverCoins: Int)

    fun setServerCoins(serverCoins: Int, needEvent: Boolean)

    fun canBuyForCoins(product: Product): Boolean

    fun canBuyForCoins(price: Int): Boolean

    fun updateCoinsSinglePuzzlePurchase(coinsTotal: Int, coinsSpent: Int)

    fun addFirstLaunchReward()

    /**
     * networkName defaults to null, so Kotlin callers may pass only the ratio.
     */
    fun addRewardedVideo(ratio: Float, networkName: String? = null)

    fun addMissionReward(coinsReward: RewardValue)

    fun addLanviTecActionReward(rewardValue: RewardValue)

    fun addBraneDorCoins(offer: StoreOffer.OfferType, count: Int)

    fun addBraneDorNewReward(rewardValue: RewardValue)

    fun addEventCheckpointPrizeCoins(rewardValue: RewardValue)

    fun addLevelUpReward(reward: LevelUpReward)

    fun addTournamentReward(reward: TournamentReward)

    fun addCheckpointReward(rewardValue: RewardValue, isAfterGame: Boolean)

    fun addDravaVo()

    fun addBonusReward(rewardValue: RewardValue, networkName: String?)

    fun addCardReward(type: RewardType, rewardValue: RewardValue, networkName: String?)
}
