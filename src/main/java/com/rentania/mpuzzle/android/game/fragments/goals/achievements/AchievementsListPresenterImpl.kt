/*
 * Presenter for the achievements list. On attach it shows loading, waits for the manager's
 * initializedFirst stream on the main thread, shows the sorted list, and after 300 ms saves any
 * unseen progress and refreshes those items. Claim clicks run in the coroutine scope and route to
 * either the reward popup or the no-internet popup. Attach, detach and the shown and hidden
 * callbacks share one tracking session: the subscribed flag keeps start and stop from running
 * twice, and stop reports the values captured at start to analytics.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.achievements

import achievement.Achievement
import achievement2.AchievementDataItem
import achievement2.AchievementMapper
import achievements.AchievementAnalyticsSender
import app.goals.GoalsFromLocation
import app.sound.SoundEffect
import app.sound.SoundPlayer
import app.time.ServerTimeUtils
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AchievementsListPresenterImpl(
    coroutineScope: CoroutineScope,
    override var fromLocation: GoalsFromLocation,
    private val achievementsManager: AchievementManager,
    private val achievementsListRouter: AchievementsListRouter,
    private val achievementsSoundManager: SoundPlayer,
    private val achievementsAnalyticsManager: AchievementAnalyticsSender
) : BasePresenter<AchievementsListView>(coroutineScope), AchievementsPresenter {

    /**
     * Holds the initial-load and tracking subscriptions; clear() in detachView disposes them but
     * leaves the container usable for the next attach.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * attachView and onViewShown both start tracking, and detachView and onViewHidden both stop
     * it, so this flag keeps one session per show.
     */
    private var subscribed = false
    private var startedToShowTime = 0L
    /**
     * May be written from the io-scheduler subscription and is read in stopTracking on the
     * caller's thread.
     */
    @Volatile
    private var claimedCount = 0

    override fun onViewShown() {
        startTracking()
    }

    override fun onViewHidden() {
        stopTracking()
    }

    override fun onAchievementClaimButtonClick(achievementId: Int) {
        view?.setLoadingIsVisible(true)
        // Loading stays visible until claimReward returns; a null result is treated as a network
        // failure.
        coroutineScope.launch {
            val result = achievementsManager.claimReward(achievementId)
            if (result != null) {
                refreshAchievement(achievementId)
                achievementsListRouter.showAchievementReward(result)
                view?.setLoadingIsVisible(false)
            } else {
                achievementsListRouter.showNoInternet()
                view?.setLoadingIsVisible(false)
            }
        }
    }

    override fun onPlaySoundRequest(sound: SoundEffect, achievementId: Int, holderIndex: Int) {
        achievementsSoundManager.play(sound)
    }

    override fun attachView(view: AchievementsListView) {
        super.attachView(view)
        startTracking()
        this.view?.setLoadingIsVisible(true)
        // observeOn keeps the view calls in the callbacks on the main thread.
        subscriptions.add(
            achievementsManager.initializedFirst
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onInitialLoaded() },
                    { onInitialLoadError(it) })
        )
    }

    override fun detachView() {
        super.detachView()
        stopTracking()
        subscriptions.clear()
    }

    private fun onInitialLoaded() {
        view?.setLoadingIsVisible(false)
        view?.showAchievements(buildSortedItems())
        // The list first renders the stored shown progress, and the current progress is applied
        // 300 ms later.
        coroutineScope.launch {
            delay(300)
            updateProgressShown()
        }
    }

    private fun onInitialLoadError(throwable: Throwable) {
        view?.setLoadingIsVisible(false)
        view?.showError()
    }

    private fun startTracking() {
        if (subscribed) return
        subscribed = true
        startedToShowTime = System.currentTimeMillis()
        // Reset for each session so a later show does not carry over the previous count.
        claimedCount = 0
        subscriptions.add(
            achievementsManager.initializedFirst
                .subscribeOn(Schedulers.io())
                .subscribe { claimedCount = achievementsManager.achievements.count { it.haveReward } }
        )
    }

    private fun stopTracking() {
        if (!subscribed) return
        subscribed = false
        // Captured before the asynchronous report, because a new startTracking could overwrite the
        // fields before initializedFirst emits.
        val shownTime = startedToShowTime
        val claimed = claimedCount
        // Not added to subscriptions, so the clear() that follows in detachView does not cancel
        // this report.
        achievementsManager.initializedFirst
            .subscribeOn(Schedulers.io())
            .subscribe { sendAnalytics(shownTime, claimed) }
    }

    private fun sendAnalytics(startedToShowTime: Long, claimedCount: Int) {
        val completed = achievementsManager.achievements.count { it.achievementComplete }
        // Clamped so a clock that goes backwards cannot give a negative time; 65,400 ms is sent as
        // 65 seconds by integer division.
        val watchDuration = (System.currentTimeMillis() - startedToShowTime).coerceAtLeast(0)
        achievementsAnalyticsManager.sendAchievementDialogActionEvent(
            claimedCount,
            completed,
            (watchDuration / 1000).toInt(),
            fromLocation
        )
    }

    private suspend fun updateProgressShown() {
        // Only achievements whose shown progress differs from their real progress are saved and
        // redrawn.
        achievementsManager.achievements.forEach { achievement ->
            if (achievement.progressShown != achievement.progress) {
                achievementsManager.setAchievementShownProgress(
                    achievement.id,
                    achievement.progress
                )
                refreshAchievement(achievement.id)
            }
        }
    }

    private fun refreshAchievement(id: Int) {
        val achievement = achievementsManager.getAchievement(id)!!
        val item = achievement.toListItem()
        view?.updateAchievement(item)
    }

    /**
     * false sorts before true, so each negated flag brings matching items forward: timed items
     * first, then ones with a reward, unseen progress and so on, with position breaking ties.
     */
    private fun buildSortedItems() = achievementsManager.achievements
        .sortedWith(
            compareBy<Achievement> { !it.withTimer() }
                .thenBy { !it.haveReward }
                .thenBy { !it.haveNotShownProgress }
                .thenBy { !it.haveAnyProgress }
                .thenBy { !it.haveNoProgress }
                .thenBy { !it.achievementComplete }
                .thenBy { it.position }
        )
        .map { it.toListItem() }

    /**
     * Counts as timed only when both dates exist, server time falls in [start, end), and the
     * current level is in progress.
     */
    private fun Achievement.withTimer(): Boolean {
        val now = ServerTimeUtils.getServerCalendar()
        val start = startDate ?: return false
        val end = endDate ?: return false
        val afterStart = now >= start
        val beforeEnd = now < end
        return afterStart && beforeEnd && currentLevelInProgress
    }

    /**
     * Max level shows completion text; otherwise shown progress at or above its max shows the
     * claim button; otherwise, for example, progressShown 7 of 10 gives ProgressState(7).
     */
    private fun Achievement.toListItem(): AchievementDataItem = toDataItem().apply {
        state = when {
            level >= levelMax -> AchievementDataItem.CompleteTextState()
            progressShown >= progressMax -> AchievementDataItem.ClaimButtonState()
            else -> AchievementDataItem.ProgressState(progressShown)
        }
    }

    private fun Achievement.toDataItem(): AchievementDataItem {
        return AchievementMapper.mapToDataItem(this)
    }

}
