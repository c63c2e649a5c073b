/*
 * Decides whether each feature or advert may be enabled by checking its StartCondition from the
 * config provider against four gates: the app's install age, the app start counter, the count of
 * completed non-tutorial puzzles and the player level. Every check goes through
 * checkStartConditionsRx, which runs the synchronous gates first and then queries the puzzle store
 * and the level manager one after the other, stopping at the first gate that fails. Suspend
 * variants run the same Rx chain on the IO dispatcher. A few of them add a payer rule, a
 * null-config rule or a checkpoint spacing rule.
 */
package com.rentania.mpuzzle.android.startconditions

import io.reactivex.Single
import android.content.Context
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.AppUtils
import com.rentania.utils.payer.PayerStatusManager
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

/**
 * Holds no state of its own beyond the injected collaborators, so every call reads the config,
 * counters and stored data again. The context is used only to read the install time.
 */
class DefaultStartConditionsInteractor(
    private val startConditionsProvider: StartConditionsConfig,
    private val appSettings: GameSettings,
    private val levelManager: LevelManager,
    private val dbPackagesRepository: SocialPuzzleStore,
    private val context: Context,
    private val payerStatusManager: PayerStatusManager
) : StartConditionsChecker {

    /**
     * A negative install time passes the gate. The install day counts as day one, so the required
     * wait is afterDays minus one whole days, measured in milliseconds from install to now.
     */
    private fun isAfterInstallDelayMet(startConditions: StartCondition): Boolean {
        val appInstallDate = AppUtils.getAppInstallTime(context)
        if (appInstallDate < 0) {
            return true
        }
        // Example: afterDays 3 gives daysAmount 2, which needs 172,800,000 ms since install.
        // afterDays of 0 or 1 gives daysAmount of 0 or less, so the gate passes at once.
        val daysAmount = startConditions.afterDays - 1
        if (daysAmount <= 0) {
            return true
        }

        // Uses the device wall clock, so moving the system time changes the result.
        val time = Date().time
        val diff = time - appInstallDate
        val movingDays = TimeUnit.DAYS.toMillis(daysAmount.toLong())
        return diff >= movingDays
    }

    /**
     * The threshold is inclusive: afterLevel 5 passes at level 5.
     */
    private fun isAfterLevelMet(startConditions: StartCondition): Single<Boolean> {
        return levelManager.level.map { it >= startConditions.afterLevel }
    }

    /**
     * rxSingle bridges the suspending store call into a Single. A null count makes the Single fail
     * with a NullPointerException rather than emit false, and that error reaches the caller of the
     * public check.
     */
    private fun isSolvedPuzzlesAmountMet(startConditions: StartCondition): Single<Boolean> {
        return rxSingle { dbPackagesRepository.getCompletedPuzzlesCountExcludeTutorialAsync()!! }
            .map { it >= startConditions.afterPuzzlesAssembled }
    }

    /**
     * Inclusive comparison: afterAmountSessions 0 passes from the first start.
     */
    private fun isSessionsAmountMet(startConditions: StartCondition): Boolean {
        return appSettings.appStartCounter >= startConditions.afterAmountSessions
    }

    /**
     * The base gates are evaluated as soon as this method is called, but the puzzle count and the
     * level are read only when the returned Single is subscribed. Each later query runs only if
     * the earlier gate passed. Example: if the session count fails, the result is
     * Single.just(false) and neither the store nor the level manager is touched.
     */
    private fun checkStartConditionsRx(startConditions: StartCondition): Single<Boolean> {
        return if (isBaseStartConditionsMet(startConditions)) {
            isSolvedPuzzlesAmountMet(startConditions).flatMap { puzzlesMet ->
                if (puzzlesMet) {
                    isAfterLevelMet(startConditions)
                } else Single.just(false)
            }
        } else Single.just(false)
    }

    /**
     * blockingGet parks an IO worker thread until the chain finishes. An error from the chain is
     * rethrown to the suspending caller.
     */
    private suspend fun isStartConditionsMetAsync(startConditions: StartCondition): Boolean {
        return withContext(Dispatchers.IO) {
            checkStartConditionsRx(startConditions).blockingGet()
        }
    }

    /**
     * The && operators short-circuit in order, so a turned-off condition skips the session and
     * install checks.
     */
    private fun isBaseStartConditionsMet(startConditions: StartCondition) =
        !startConditions.turnedOff && isSessionsAmountMet(startConditions) && isAfterInstallDelayMet(
            startConditions
        )

    /**
     * Returns the raw cooldown config without evaluating any gate.
     */
    override val cooldownAdvertGameConfig: CooldownCondition
        get() = startConditionsProvider.cooldownAdvertGame

    /**
     * Returns only the configured level threshold and checks no other condition.
     */
    override suspend fun getInviteFriendsPopupAutoShowLevel(): Int {
        return startConditionsProvider.inviteFriendsPopupAutoShow.afterLevel
    }

    override suspend fun isAchievementsMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.achievements)
    }

    override suspend fun isAfterPlayRewardStartConditionsMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.afterPlayReward)
    }

    override suspend fun isAllAdvertsMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.allAdverts)
    }

    override suspend fun isAudioAdMet(): Boolean {
        // A missing audio config means the feature is off. The base conditions run even when the
        // payer rule will fail.
        val audioAdvertConfig = startConditionsProvider.audioAdvert ?: return false
        val baseStartConditionsMet = isStartConditionsMetAsync(audioAdvertConfig)
        // Payer status matters only when showOnlyNonPayers is exactly 1. With any other value,
        // payers and non-payers are treated alike.
        val payersCheckMet = audioAdvertConfig.showOnlyNonPayers != 1 || !payerStatusManager.isPayer()

        return baseStartConditionsMet && payersCheckMet
    }

    override fun isBannerStartConditionsMet(): Single<Boolean> {
        return checkStartConditionsRx(startConditionsProvider.banner)
    }

    override fun isBelvaDorStartConditionsMet(): Single<Boolean> {
        return checkStartConditionsRx(startConditionsProvider.belvaDor)
    }

    override suspend fun isBlackFridayOffersMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.blackFridayOffers)
    }

    override fun isCharitySubscriptionAutoShowMet(): Single<Boolean> {
        return checkStartConditionsRx(startConditionsProvider.charitySubscriptionAutoShow)
    }

    override suspend fun isCheckpointsStartConditionsMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.checkpoints)
    }

    override suspend fun isCoinsRewardToBuyPackConditionsMet(): Boolean {
        // Checking turnedOff here returns false without dispatching to the IO pool. The same flag
        // is checked again inside the base conditions.
        val startCondition = startConditionsProvider.dravaVo
        return !startCondition.turnedOff && isStartConditionsMetAsync(startCondition)
    }

    override suspend fun isContentAdvertStartConditionsMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.contentAdvert)
    }

    override suspend fun isBraneDorStartConditionsMetAsync(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.braneDor)
    }

    override suspend fun isCooldownAdvertGameConditionMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.cooldownAdvertGame)
    }

    override fun isRenraLorStartConditionsMet(): Single<Boolean> {
        return checkStartConditionsRx(startConditionsProvider.renraLor)
    }

    override suspend fun isLanviTecStartConditionsMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.lanviTec)
    }

    override suspend fun isDailyBonusMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.dailyBonus)
    }

    /**
     * Returns the Rx chain as is, so the caller chooses the scheduler for the store and level
     * queries.
     */
    override fun isDailyPuzzlesStartConditionsMet(): Single<Boolean> {
        return checkStartConditionsRx(startConditionsProvider.dailyPuzzles)
    }

    override fun isEmailSubscriptionMet(): Single<Boolean> {
        return checkStartConditionsRx(startConditionsProvider.emailSubscription)
    }

    override fun isFeedStartConditionsMet(): Single<Boolean> {
        return checkStartConditionsRx(startConditionsProvider.feed)
    }

    override suspend fun isFirstEventMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.firstEvent)
    }

    override suspend fun isFixedPiecesMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.fixedPieces)
    }

    override fun isGameNotificationsStartConditionsMet(): Single<Boolean> {
        return checkStartConditionsRx(startConditionsProvider.gameNotifications)
    }

    override suspend fun isGardenerFasterMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.gardenerFaster)
    }

    override fun isInPlayRewardStartConditionsMet(): Single<Boolean> {
        return checkStartConditionsRx(startConditionsProvider.inPlayReward)
    }

    override suspend fun isInterAfterGameConditionMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.interstitialAdvertAfterGame)
    }

    /**
     * Unlike the other suspend checks, await suspends the coroutine instead of blocking an IO
     * thread while the chain runs.
     */
    override suspend fun isInterstitialStartConditionsMetAsync(): Boolean {
        return withContext(Dispatchers.IO) {
            checkStartConditionsRx(startConditionsProvider.interstitial).await()
        }
    }

    override suspend fun isInviteFriendsMenuMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.inviteFriendsMenu)
    }

    override suspend fun isInviteFriendsPopupAutoShowMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.inviteFriendsPopupAutoShow)
    }

    override suspend fun isMissionsAutoShowStartConditionsMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.missionsAutoShow)
    }

    override suspend fun isMissionsStartConditionsMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.missions)
    }

    override fun isMoneyBoxStartConditionsMet(): Single<Boolean> {
        return checkStartConditionsRx(startConditionsProvider.moneybox)
    }

    override suspend fun isNoAdsMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.noAdsShow)
    }

    override suspend fun isNoAdsWithSubscriptionMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.noAdsSub)
    }

    override suspend fun isVelvoDorMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.velvoDor)
    }

    override fun isRandomBoxAutoShowStartConditionsMet(): Single<Boolean> {
        return checkStartConditionsRx(startConditionsProvider.randomBoxAutoShow)
    }

    override fun isRandomBoxStartConditionsMet(): Single<Boolean> {
        return checkStartConditionsRx(startConditionsProvider.randomBox)
    }

    override suspend fun isRateItStartConditionsMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.rateIt)
    }

    override suspend fun isRewardCheckpointStartConditionsMet(checkpointIndex: Int): Boolean {
        val startCondition = startConditionsProvider.rewardAdvertCheckpoint
        val baseStartConditionsMet = isStartConditionsMetAsync(startCondition)
        // Same payer rule as the audio advert: only a showOnlyNonPayers value of 1 excludes
        // payers.
        val payersCheckMet = startCondition.showOnlyNonPayers != 1 || !payerStatusManager.isPayer()
        // Reward is offered on the first checkpoint and then after every `interval` skipped checkpoints
        val checkpointsCond =
            (checkpointIndex - 1) % (startCondition.rewardAdCheckpointInterval + 1) == 0

        // Example: with rewardAdCheckpointInterval 2 the modulus is 3, so checkpoint indices 1, 4
        // and 7 pass and 2, 3 and 5 fail. An interval of 0 passes every index. Index 0 gives -1 %
        // 3 = -1 in Kotlin, so it never passes. All three flags are computed before they are
        // combined, so the IO-bound base check runs even when the checkpoint test fails.
        return baseStartConditionsMet && payersCheckMet && checkpointsCond
    }

    override suspend fun isBeldaVexMet(): Boolean {
        // A missing config means the feature is off, the same as the audio advert.
        val startCondition = startConditionsProvider.beldaVex ?: return false
        return isStartConditionsMetAsync(startCondition)
    }

    override fun isShopStartConditionsMet(): Single<Boolean> {
        return checkStartConditionsRx(startConditionsProvider.shop)
    }

    override fun isStaticLanviTecIconStartConditionsMet(): Single<Boolean> {
        return checkStartConditionsRx(startConditionsProvider.staticLanviTecIcon)
    }

    override suspend fun isQualaVanMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.qualaVan)
    }

    override suspend fun isSubscriptionStartConditionsMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.subscription)
    }

    override suspend fun isSubscriptionTrialMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.subscriptionTrial)
    }

    override suspend fun isSweetWeekendingMet(): Boolean {
        return isStartConditionsMetAsync(startConditionsProvider.sweetWeekending)
    }

    /**
     * Like the other Single-returning checks, this reads the tournament config and the base gates
     * at call time. Re-subscribing to the same Single does not pick up changed session counts or
     * install age.
     */
    override fun isTournamentMet(): Single<Boolean> {
        return checkStartConditionsRx(startConditionsProvider.tournament)
    }

    override fun isUserPhotoStartConditionsMet(): Single<Boolean> {
        return checkStartConditionsRx(startConditionsProvider.userPhoto)
    }
}
