/*
 * Lets only one achievement notification out at a time. Completed ids from AchievementManager are
 * queued on the main thread. If no notification is marked as showing, the head of the queue is
 * polled and emitted on showNotificationSubject. Achievement events pushed into eventSubject clear
 * the showing flag. Depending on their type, they then either empty the queue or release the next
 * queued id.
 */
package obterix

import app.achievements2.Achievement
import app.achievements2.AchievementCode
import app.achievements2.AchievementNumber
import app.achievements2.AchievementValue
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentLinkedQueue

class AchievementNotifier constructor(private val achievementsManager: AchievementManager) : AchievementEventSource {

    // true while a notification is on screen; the next one waits in pendingQueue
    @Volatile
    private var notificationShowing: Boolean = false
    private val disposables = CompositeDisposable()
    private val pendingQueue = ConcurrentLinkedQueue<Int>()

    override val eventSubject: PublishSubject<Achievement> = PublishSubject.create()

    override val showNotificationSubject: PublishSubject<Int> = PublishSubject.create()

    init {
        disposables.add(
            eventSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onEventReceived)
        )

        disposables.add(
            achievementsManager.achievementCompletedObservable
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onAchievementCompleted)
        )
    }

    private fun onEventReceived(achievement: Achievement) {
        // Every event clears the flag first. After an AchievementCode or AchievementNumber,
        // nothing is marked showing and the queue is empty, so the next completed id is emitted at
        // once.
        notificationShowing = false
        when (achievement) {
            is AchievementCode -> {
                pendingQueue.clear()
            }
            is AchievementNumber -> {
                pendingQueue.clear()
            }
            is AchievementValue -> showNextNotification()
        }
    }

    private fun onAchievementCompleted(achievementId: Int) {
        pendingQueue.add(achievementId)
        if (!notificationShowing) {
            showNextNotification()
        }
    }

    private fun showNextNotification() {
        // On an empty queue, poll returns null, so nothing is emitted and the flag keeps its
        // current value.
        pendingQueue.poll()?.let {
            notificationShowing = true
            showNotificationSubject.onNext(it)
        }
    }
}
