/*
 * Runs the notification's timeline and turns user actions into events on the achievement event
 * source. On attach it waits for the achievement manager to emit initializedFirst, then fills the
 * view. It starts the icon shimmer with a sound 300 ms later and plays a click sound 800 ms after
 * that, while a separate 2800 ms timer closes the notification. A click, a swipe close and the
 * timer each publish a different event type for this achievement id before exiting the view, a
 * drag cancels only the close timer, and detaching drops every pending subscription.
 */
package achievement.notification

import obterix.AchievementEventSource
import app.achievements2.AchievementCode
import app.achievements2.AchievementNumber
import app.achievements2.AchievementValue
import app.rx.delay
import app.sound.SoundEffect
import app.sound.SoundPlayer
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class AchievementNotificationPresenterImpl @Inject constructor(
    coroutineScope: CoroutineScope,
    private val achievementId: Int,
    private val achievementsManager: AchievementManager,
    private val notificationManager: AchievementEventSource,
    private val soundManager: SoundPlayer,
    private val router: GoalsRouter
) : BasePresenter<AchievementNotificationView>(coroutineScope),
    AchievementNotificationPresenter {
    /**
     * Holds the content and animation subscriptions; the close timer is kept apart so onDrag can
     * cancel it without stopping the animation.
     */
    private val disposables = CompositeDisposable()
    private var timerSubscription: Disposable? = null
    override fun detachView() {
        super.detachView()
        // The timers capture the view passed to attachView, so cancelling them here is what stops
        // calls to a detached view; clear, unlike dispose, leaves the container usable for a later
        // attach.
        disposables.clear()
        timerSubscription?.dispose()
    }

    override fun onClick() {
        // Only the click path publishes AchievementCode and opens the goals screen before exiting.
        notificationManager.eventSubject.onNext(AchievementCode(achievementId))
        router.showGoals()
        view?.exit()
    }

    override fun onDismiss() {
        notificationManager.eventSubject.onNext(AchievementNumber(achievementId))
        view?.exit()
    }

    override fun onDrag() {
        // Only the auto-close is cancelled, so after a drag the banner stays until it is clicked
        // or swiped closed.
        timerSubscription?.dispose()
    }

    override fun playDismissSound() {
        soundManager.play(SoundEffect.NotificationDisappear)
    }

    override fun playShowSound() {
        soundManager.play(SoundEffect.NotificationAppear)
    }

    override fun attachView(view: AchievementNotificationView) {
        super.attachView(view)
        // The achievement is read only after initializedFirst emits, and on the main thread
        // because showAchievement touches the view.
        val achievementSubscription = achievementsManager.initializedFirst
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showAchievement(view, this, it) }
        disposables.add(achievementSubscription)

        // The close timer counts from attach, independent of when the content arrives.
        timerSubscription = Completable.timer(CLOSE_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { closeAfterTimer(this) }
    }

    companion object {
        private const val CLOSE_DELAY = 2800L
        private const val CLICK_SOUND_DELAY = 800L
        private const val GRAPHIC_START_DELAY = 300L

        private fun showAchievement(
            view: AchievementNotificationView,
            presenter: AchievementNotificationPresenterImpl,
            unit: Unit
        ) {
            // Throws if the manager returns no achievement for this id.
            val achievement = presenter.achievementsManager.getAchievement(presenter.achievementId)!!
            view.fillData(achievement)
            // Added to disposables so detachView cancels a shimmer that has not started yet.
            presenter.disposables.add(
                Completable.timer(GRAPHIC_START_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe { startIconAnimation(view, presenter) }
            )
        }

        private fun startIconAnimation(view: AchievementNotificationView, presenter: AchievementNotificationPresenterImpl) {
            view.startIconShimmer()
            presenter.soundManager.play(SoundEffect.FlashWave)
            // The click sound lands CLICK_SOUND_DELAY after the shimmer starts, which is 1100 ms
            // after the content is filled.
            presenter.disposables.add(
                Completable.timer(CLICK_SOUND_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe { playClickSound(presenter) }
            )
        }

        private fun playClickSound(presenter: AchievementNotificationPresenterImpl) {
            presenter.soundManager.play(SoundEffect.Click)
        }

        private fun closeAfterTimer(presenter: AchievementNotificationPresenterImpl) {
            presenter.closeNotification()
        }
    }

    private fun closeNotification() {
        // The timer path publishes AchievementValue, unlike the click and swipe paths.
        notificationManager.eventSubject.onNext(AchievementValue(achievementId))
        view?.exit()
    }
}
