/*
 * Decides whether each placement may start. It reads that placement's ScheduleConditions from
 * startConditionsProvider and runs every placement through one shared gate, conditionSingle. The
 * gate first checks the turnedOff flag, the app start count and the days since the stored change
 * time. It then counts puzzles through the repository, and only if that passes does it load the
 * current level. Methods returning Single hand back the chain for the caller to subscribe to. The
 * suspend variants wait for the same chain on DefaultConfigs.fallbackDefault.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

internal class StartConditionsInteractorImpl(
    private val startConditionsProvider: AdPlacements,
    private val appSettings: GamePreferences,
    private val levelManager: LevelProgressRepository,
    private val dbPackagesRepository: PuzzleRepository3,
    private val context: Context,
    private val payerStatusManager: LevelsDataCheck
) : StartConditionsInteractor {

    /**
     * Returns the offer placement's raw afterLevel threshold without evaluating any condition.
     */
    override suspend fun offerAfterLevel(): Int =
        startConditionsProvider.offer.afterLevel

    override suspend fun isAppOpenConditionMet(): Boolean =
        startConditionsProvider.appOpen.isMet()

    override fun feedConditionSingle(): Single<Boolean> =
        startConditionsProvider.feed.conditionSingle()

    override suspend fun isInboxConditionMet(): Boolean =
        startConditionsProvider.inbox.isMet()

    override suspend fun isChatConditionMet(): Boolean =
        startConditionsProvider.chat.isMet()

    override fun verifyConditionSingle(): Single<Boolean> =
        startConditionsProvider.verify.conditionSingle()

    override suspend fun isSettingsSlotConditionMet(): Boolean =
        startConditionsProvider.settingsSlot.isMet()

    override suspend fun isNativeConditionMet(): Boolean =
        startConditionsProvider.native.isMet()

    override suspend fun isSearchConditionMet(): Boolean =
        startConditionsProvider.search.isMet()

    override suspend fun isSplashConditionMet(): Boolean =
        startConditionsProvider.splash.isMet()

    override fun alertConditionSingle(): Single<Boolean> =
        startConditionsProvider.alert.conditionSingle()

    override suspend fun isBadgeConditionMet(): Boolean =
        startConditionsProvider.badge.isMet()

    override suspend fun isShareConditionMet(): Boolean =
        startConditionsProvider.share.isMet()

    override suspend fun isDialogConditionMet(): Boolean =
        startConditionsProvider.dialog.isMet()

    override suspend fun isLoginConditionMet(): Boolean =
        startConditionsProvider.login.isMet()

    override suspend fun isOfferConditionMet(): Boolean =
        startConditionsProvider.offer.isMet()

    override suspend fun isBannerConditionMet(): Boolean =
        startConditionsProvider.banner.isMet()

    override suspend fun isHomeConditionMet(): Boolean =
        startConditionsProvider.home.isMet()

    override suspend fun isMapConditionMet(): Boolean =
        startConditionsProvider.map.isMet()

    /**
     * The optional placement may be null; in that case the answer is false without any check.
     */
    override suspend fun isBeldaVexMet(): Boolean =
        startConditionsProvider.optional?.isMet() ?: false

    override fun menuConditionSingle(): Single<Boolean> =
        startConditionsProvider.menu.conditionSingle()

    override suspend fun isInterstitialStartConditionsMetAsync(): Boolean =
        withContext(DefaultConfigs.fallbackDefault) {
            // Unlike the isMet helper, this suspends on await instead of blocking a thread with
            // blockingGet. It still runs on the same dispatcher.
            startConditionsProvider.interstitial.conditionSingle().await()
        }

    override fun toastConditionSingle(): Single<Boolean> =
        startConditionsProvider.toast.conditionSingle()

    override fun topConditionSingle(): Single<Boolean> =
        startConditionsProvider.top.conditionSingle()

    override fun exitConditionSingle(): Single<Boolean> =
        startConditionsProvider.exit.conditionSingle()

    override suspend fun isTabConditionMet(): Boolean =
        startConditionsProvider.tab.isMet()

    override fun rewardedConditionSingle(): Single<Boolean> =
        startConditionsProvider.rewarded.conditionSingle()

    override suspend fun isHelpConditionMet(): Boolean =
        startConditionsProvider.help.isMet()

    override fun resetConditionSingle(): Single<Boolean> =
        startConditionsProvider.reset.conditionSingle()

    override suspend fun isRouteConditionMet(): Boolean =
        startConditionsProvider.route.isMet()

    override fun videoConditionSingle(): Single<Boolean> =
        startConditionsProvider.video.conditionSingle()

    override suspend fun isSheetConditionMet(): Boolean =
        startConditionsProvider.sheet.isMet()

    override fun detailConditionSingle(): Single<Boolean> =
        startConditionsProvider.detail.conditionSingle()

    override suspend fun isCartConditionMet(): Boolean =
        startConditionsProvider.cart.isMet()

    override suspend fun isListConditionMet(): Boolean =
        startConditionsProvider.list.isMet()

    override fun checkoutConditionSingle(): Single<Boolean> =
        startConditionsProvider.checkout.conditionSingle()

    override suspend fun isRewardCheckpointStartConditionsMet(checkpointIndex: Int): Boolean {
        val startConditions = startConditionsProvider.theme
        val conditionsMet = startConditions.isMet()
        // The payer status is only queried when the placement is restricted to non-payers
        val showForNonPayers =
            startConditions.showOnlyNonPayers == 0 || !payerStatusManager.hasData()
        // Passes on every (interval + 1)th index starting at 1. With interval 2 the modulus is 3,
        // so indices 1, 4 and 7 pass and 2, 3 and 5 fail. With interval 0 every index from 1
        // passes. Index 0 gives -1 % 3 = -1 in Kotlin, so it fails.
        val checkpointMet =
            (checkpointIndex - 1) % (startConditions.rewardAdCheckpointInterval + 1) == 0
        return conditionsMet && showForNonPayers && checkpointMet
    }

    override suspend fun isPopupConditionMet(): Boolean =
        startConditionsProvider.popup.isMet()

    override suspend fun isProfileConditionMet(): Boolean =
        startConditionsProvider.profile.isMet()

    /**
     * Exposes the same route object that isRouteConditionMet evaluates, typed as a CooldownRule.
     */
    override fun routeCooldown(): CooldownRule =
        startConditionsProvider.route

    override suspend fun isEditConditionMet(): Boolean =
        startConditionsProvider.edit.isMet()

    override suspend fun isBottomConditionMet(): Boolean =
        startConditionsProvider.bottom.isMet()

    override suspend fun isCardConditionMet(): Boolean =
        startConditionsProvider.card.isMet()

    override suspend fun isPromoConditionMet(): Boolean {
        val promo = startConditionsProvider.promo
        // isEnabled also tests turnedOff, so the result is unchanged. Checking it here skips the
        // dispatcher switch and the repository calls when promo is off.
        return !promo.turnedOff && promo.isMet()
    }

    override suspend fun isSignupConditionMet(): Boolean =
        startConditionsProvider.signup.isMet()

    /**
     * Blocking bridge used by all the suspend is...ConditionMet methods except the interstitial
     * and reward checkpoint ones.
     */
    private suspend fun ScheduleConditions.isMet(): Boolean =
        isStartConditionsMetAsync(this)

    private fun ScheduleConditions.conditionSingle(): Single<Boolean> =
        conditionSingle(this)

    /**
     * Evaluated when conditionSingle is called, not when its Single is subscribed. The session
     * count and date check therefore reflect the moment the Single was built.
     */
    private fun ScheduleConditions.isEnabled(): Boolean =
        !turnedOff && hasEnoughSessions(this) && isAfterDaysPassed(this)

    private fun isAfterDaysPassed(startConditions: ScheduleConditions): Boolean {
        // A negative value means no change time is stored.
        val lastChangeDate = PreferenceHelper.getLastChangeTime(context)
        // No stored timestamp: nothing to wait for
        if (lastChangeDate < 0) return true
        // Requires afterDays - 1 whole days since the stored time. For example, afterDays 3 needs
        // a gap of at least 2 × 86,400,000 = 172,800,000 ms. An afterDays of 1 or less always
        // passes.
        val daysSinceRewardedChange = startConditions.afterDays - 1

        return if (daysSinceRewardedChange > 0) {
            val gap = Date().time - lastChangeDate
            gap >= TimeUnit.DAYS.toMillis(daysSinceRewardedChange.toLong())
        } else true
    }

    /**
     * The level comes from levelManager's Single and is compared inclusively, so a level equal to
     * afterLevel passes.
     */
    private fun isLevelConditionMet(startConditions: ScheduleConditions): Single<Boolean> =
        levelManager.getLevel()
            .map { isLevelReached(startConditions, it) }

    private fun isLevelReached(startConditions: ScheduleConditions, level: Int): Boolean =
        level >= startConditions.afterLevel

    private fun hasEnoughSessions(startConditions: ScheduleConditions): Boolean =
        appSettings.getAppStartCounter() >= startConditions.afterAmountSessions

    /**
     * rxSingle turns the suspending count into a Single. The count runs only when the chain is
     * subscribed.
     */
    private fun isPuzzlesAmountMetSingle(startConditions: ScheduleConditions): Single<Boolean> =
        rxSingle { dbPackagesRepository.countPuzzlesAsync() }
            .map { puzzleCount -> isPuzzlesAmountReached(startConditions, puzzleCount) }

    private fun isPuzzlesAmountReached(startConditions: ScheduleConditions, puzzleCount: Int): Boolean =
        puzzleCount >= startConditions.afterPuzzlesAssembled

    /**
     * Checks run from cheapest to costliest. The synchronous flags come first, then the puzzle
     * count, and the level query only runs when the count already passes. Any failing step gives
     * false without running the later ones.
     */
    private fun conditionSingle(startConditions: ScheduleConditions): Single<Boolean> {
        if (!startConditions.isEnabled()) return Single.just(false)

        return isPuzzlesAmountMetSingle(startConditions)
            .flatMap { isPuzzlesAmountMet ->
                if (!isPuzzlesAmountMet) {
                    Single.just(false)
                } else {
                    isLevelConditionMet(startConditions)
                }
            }
    }

    private suspend fun isStartConditionsMetAsync(startConditions: ScheduleConditions): Boolean =
        withContext(DefaultConfigs.fallbackDefault) {
            // blockingGet holds a thread of DefaultConfigs.fallbackDefault until the chain
            // finishes. An error from the repositories surfaces as an exception thrown to the
            // suspending caller.
            conditionSingle(startConditions).blockingGet()
        }
}
