/*
 * Presenter for an achievements list screen. On attach it loads achievements through RxJava, shows
 * them sorted and mapped to view items, then after a short delay syncs each achievement's shown
 * progress with its real progress and redraws the rows that changed. Claims run in the coroutine
 * scope: a reward number refreshes the row and opens the reward, and no number shows a claim
 * error. A session timer starts on attach or onHide and stops on detach or onClose. It records the
 * start time and the ready-to-claim count, then reports duration, completed count and source to
 * the analytics listener, and the timerRunning flag makes each session report once.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsListRouter
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsListView

internal class AchievementsListPresenterImpl(
    coroutineScope: CoroutineScope,
    var fromLocation: AchievementsAnalyticsSource,
    private val achievementsManager: AchievementsManager,
    private val achievementsListRouter: AchievementsListRouter,
    private val achievementsSoundManager: AchievementsSoundManager,
    private val achievementsAnalyticsManager: AchievementAnalyticsListener
    ) : BasePresenter<AchievementsListView>(coroutineScope), AchievementView {

    /**
     * Holds the attach load and timer-start subscriptions, so clearing it on detach stops their
     * callbacks; the stop-timer subscription is deliberately not added.
     */
    private val disposables = CompositeDisposable()
    private var timerRunning: Boolean = false
    private var startTimeMillis: Long = 0
    /**
     * Written from a subscription callback that may run off the main thread and read later in
     * stopTimer, hence volatile.
     */
    @Volatile
    private var unlockedCountAtStart: Int = 0

    override fun attachView(view: AchievementsListView) {
        super.attachView(view)
        // Because startTimer returns early when already running, a session begun in onHide keeps
        // its original start time here.
        startTimer()

        this.view?.showLoading(true)

        // Results are observed on the main thread so the view calls in both callbacks touch UI
        // safely.
        achievementsManager.loadAchievements()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onAttachLoaded() },
                { onAttachError(it) }
            )
            .also(disposables::add)
    }

    private fun onAttachLoaded() {
        this.view?.showLoading(false)
        this.view?.showAchievements(getSortedAchievements())

        // The list first renders with stored shown progress; 300 ms later rows whose shown
        // progress lags are updated, which the view can animate.
        coroutineScope.launch {
            DelayHelper.delayMillis(300)
            updateProgressShown()
        }
    }

    private fun onAttachError(e: Throwable) {
        this.view?.showLoading(false)
        this.view?.showError()
    }

    override fun detachView() {
        super.detachView()
        stopTimer()
        // clear disposes pending work but leaves the container reusable for the next attach.
        disposables.clear()
    }

    override fun onAchievementClaimButtonClick(achievementId: Int) {
        this.view?.showLoading(true)

        coroutineScope.launch {
            // The error route runs only when the claim yields no reward number.
            val number = achievementsManager.claimAchievement(achievementId)
            if (number != null) {
                refreshAchievement(achievementId)
                achievementsListRouter.openReward(number)
                this@AchievementsListPresenterImpl.view?.showLoading(false)
            } else {
                achievementsListRouter.showClaimError()
                this@AchievementsListPresenterImpl.view?.showLoading(false)
            }
        }
    }

    override fun playAchievementSound(sound: AchievementAnimationType, achievementId: Int, holderIndex: Int) {
        achievementsSoundManager.play(sound)
    }

    override fun onHide() {
        startTimer()
    }

    override fun onClose() {
        stopTimer()
    }

    private fun startTimer() {
        if (timerRunning) return

        // Start new tracking session
        timerRunning = true
        startTimeMillis = System.currentTimeMillis()
        // Reset to 0 so a failed or not yet finished count reports 0 rather than a previous
        // session's value.
        unlockedCountAtStart = 0

        achievementsManager.loadAchievements()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { countUnlocked() },
                { }
            )
            .also(disposables::add)
    }

    private fun countUnlocked() {
        // Counts achievements ready to claim at session start.
        val unlockedCount = achievementsManager.achievements.count { it.isReadyToClaim }
        unlockedCountAtStart = unlockedCount
    }

    private fun stopTimer() {
        if (!timerRunning) return

        // Stop tracking and report the session; not tied to the disposables so it survives detaching
        timerRunning = false
        // Copied into locals so a startTimer call before the reload finishes cannot overwrite the
        // values reported for this session.
        val sessionStart = startTimeMillis
        val sessionUnlocked = unlockedCountAtStart
        achievementsManager.loadAchievements()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { reportTimerStats(sessionStart, sessionUnlocked) },
                { }
            )
    }

    private fun reportTimerStats(startTimeMillis: Long, unlockedCountAtStart: Int) {
        val completedCount = achievementsManager.achievements.count { it.isCompleted }

        // Calculate timer duration
        val endTimeMillis = System.currentTimeMillis()
        // Clamped to 0 if the clock moved backwards; integer division truncates, e.g. 2999 ms
        // reports 2 seconds.
        val timerDuration = (endTimeMillis - startTimeMillis).coerceAtLeast(0L)
        val timeSpentSeconds = (timerDuration / 1000L).toInt()

        achievementsAnalyticsManager.trackAchievementsSession(
            unlocked = unlockedCountAtStart,
            completed = completedCount,
            timeSpentSeconds = timeSpentSeconds,
            source = fromLocation
        )
    }

    private fun refreshAchievement(achievementId: Int) {
        // Requires the id to resolve to an achievement, otherwise this throws.
        val achievement = achievementsManager.getAchievement(achievementId)!!
        val item = achievement.asViewModel()
        this.view?.updateAchievement(item)
    }

    private suspend fun updateProgressShown() {
        for (achievement in achievementsManager.achievements) {
            // Only achievements whose shown progress differs are stored and redrawn, leaving
            // unchanged rows alone.
            if (achievement.progressShown != achievement.progress) {
                achievementsManager.setProgressShown(achievement.id, achievement.progress)
                refreshAchievement(achievement.id)
            }
        }
    }

    /**
     * True only when both dates are set, the current time lies in [start, end) and the achievement
     * is in progress.
     */
    private val Achievement.withTimer: Boolean
        get() {
            val now = Clock2.calendar
            val start = startDate
            val end = endDate
            return start != null && end != null && now >= start && now < end && isInProgress
        }

    private fun Achievement.asViewModel(): AchievementItem = toViewModel(this)

    private fun toViewModel(achievement: Achievement): AchievementItem =
        AchievementMapper.toAchievementItem(achievement).apply {
            state =
                when {
                    // Checks in order: reaching max level wins even with full progress, e.g. level
                    // 3 of 3 is Complete; level 1 of 3 with shown progress 10 of 10 is Claimable.
                    achievement.level >= achievement.levelMax -> AchievementItem.CompleteState()
                    achievement.progressShown >= achievement.progressMax -> AchievementItem.ClaimableState()
                    else -> AchievementItem.InProgressState(achievement.progressShown)
                }
        }

    /**
     * Boolean keys sort false before true, so each negated key puts achievements having the
     * property first; ties fall through to the next key, ending with position ascending.
     */
    private fun getSortedAchievements(): List<AchievementItem> =
        achievementsManager.achievements
            .sortedWith(
                compareBy(
                    { timerSortKey(it) },
                    { unlockedSortKey(it) },
                    { activeSortKey(it) },
                    { hiddenSortKey(it) },
                    { claimedSortKey(it) },
                    { completedSortKey(it) },
                    { pointsSortKey(it) }
                )
            )
            .map(::toViewModel)

    private fun timerSortKey(it: Achievement) = !it.withTimer

    private fun pointsSortKey(it: Achievement) = it.position

    private fun activeSortKey(it: Achievement) = !it.isStarted

    private fun hiddenSortKey(it: Achievement) = !it.isNotStarted

    private fun unlockedSortKey(it: Achievement) = !it.isReadyToClaim

    private fun completedSortKey(it: Achievement) = !it.isCompleted

    private fun claimedSortKey(it: Achievement) = !it.isProgressPending

    companion object
}
