/*
 * Shows one unlocked achievement and runs its timed sound sequence, while a separate timer closes
 * the notification on its own unless something stops that timer first. attachView subscribes to
 * achievement updates and starts the auto-close timer. onShown cancels only the timer, and
 * detachView drops both. Each dialog callback sends a click, dismiss or auto-closed event for
 * achievementId on the notification event bus and then clears the view, or it plays a sound.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.utils.NotificationManager

internal class AchievementPresenter(
    coroutineScope: CoroutineScope,
    private val achievementId: Int,
    private val achievementsManager: AchievementsManager,
    private val notificationManager: NotificationManager,
    private val soundManager: AchievementsSoundManager,
    private val router: AchievementsRouter,
) : BasePresenter<AchievementListener>(coroutineScope),
    DialogListener {

    /**
     * Holds the auto-close timer apart from compositeDisposable, so onShown can cancel it alone.
     * Each attachView replaces it with a new timer.
     */
    private var disposable: Disposable? = null

    private val compositeDisposable = CompositeDisposable()

    override fun attachView(view: AchievementListener) {
        super.attachView(view)
        // Each emission looks the achievement up again and restarts the delayed sequence. Several
        // updates therefore play overlapping sounds.
        compositeDisposable.add(
            achievementsManager.getAchievementsUpdates()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // getAchievement must return a value for achievementId at this point, or the
                    // !! throws inside the subscriber.
                    val achievement = achievementsManager.getAchievement(achievementId)!!
                    view.onAchievementUnlocked(achievement = achievement)
                    // The delays are nested, so the click sound comes the sum of both delays after
                    // the update (300 + 800 = 1100), with the flash wave in between.
                    runWithDelay(ANIMATION_START_DELAY) {
                        view.onAchievementsUpdated()
                        soundManager.play(AchievementAnimationType.FlashWave)
                        runWithDelay(FLASH_WAVE_DELAY) {
                            soundManager.play(AchievementAnimationType.Click)
                        }
                    }
                },
        )
        // Fires reportClosed 2_800 ms after attach on the main thread, unless onShown or
        // detachView disposes it first.
        disposable = Completable.timer(
            ANIMATION_SHOWTIME,
            TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread()
        )
            .subscribe {
                reportClosed()
            }
    }

    override fun detachView() {
        super.detachView()
        // clear() disposes the current subscriptions but keeps the container usable, so a later
        // attachView can add to it again.
        compositeDisposable.clear()
        disposable?.dispose()
    }

    override fun onClick() {
        notificationManager.eventBus.sendEvent(AchievementClickEvent(achievementId))
        router.dispose()
        view?.onAchievementsCleared()
    }

    /**
     * Once the dialog reports it is shown, the auto-close timer is cancelled, so only user actions
     * close it from then on.
     */
    override fun onShown() {
        disposable?.dispose()
    }

    override fun onDismiss() {
        notificationManager.eventBus.sendEvent(AchievementDismissEvent(achievementId))
        view?.onAchievementsCleared()
    }

    override fun onCancel() {
        soundManager.play(AchievementAnimationType.NotificationDisappear)
    }

    override fun onReward() {
        soundManager.play(AchievementAnimationType.NotificationAppear)
    }

    /**
     * Follows the same path as onDismiss but sends the auto-closed event, so listeners can tell a
     * timeout apart from a user dismissal.
     */
    private fun reportClosed() {
        notificationManager.eventBus.sendEvent(AchievementAutoClosedEvent(achievementId))
        view?.onAchievementsCleared()
    }

    companion object {

        private const val ANIMATION_START_DELAY = 300L
        private const val FLASH_WAVE_DELAY = 800L
        /**
         * All three values are milliseconds. ANIMATION_SHOWTIME is passed with
         * TimeUnit.MILLISECONDS.
         */
        private const val ANIMATION_SHOWTIME = 2_800L
    }
}
