/*
 * Decides when the Randombox is active, openable and due for display, stores its flags and
 * timestamps in GameSettings, and drives a cooldown countdown. checkActivation sets the stored
 * active flag from start conditions. isRandomboxActive also needs an available ad, and
 * isRandomboxAvailable adds an elapsed eight-minute cooldown and a positive reward ratio. The
 * cooldown counts from the time that updateRandomboxOpenTime writes. startTimer, which
 * bindLifecycle calls on start, subscribes a countdown whose values go out through timerPublisher,
 * and clearTimer drops it on stop.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.Countdowns
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.ad.settings.AdSettings
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit

class RandomboxControllerImpl(
    private val mRewardCalculator: RewardCalculator,
    private val behaviourManager: BehaviourConfig,
    private val mAdSettings: AdSettings,
    private val mStartConditionsInteractor: StartConditionsChecker,
    private val mAppSettings: GameSettings
) : RandomboxController {
    /**
     * Holds at most the one live countdown subscription; clear() rather than dispose() keeps it
     * reusable for the next startTimer.
     */
    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject, so subscribers get only ticks emitted after they subscribe; the same
     * subject outlives each countdown and is reused.
     */
    private val timerSubject = PublishSubject.create<Long>()

    companion object {
        //minimal interval between randombox openings
        private val RANDOMBOX_COOLDOWN_MS = TimeUnit.MINUTES.toMillis(8)
        //guess card reminder delay after the user chose a card or skipped it
        val GUESS_CARD_LAST_TIME_CHOOSE_CARD_DELAY_MS = TimeUnit.DAYS.toMillis(1)
        val GUESS_CARD_LAST_TIME_CHOOSE_SKIP_DELAY_MS = TimeUnit.DAYS.toMillis(3)
    }

    /**
     * Each call adds another observer; no countdown runs between ON_STOP and the next ON_START.
     */
    override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                startTimer()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                clearTimer()
            }
        })
    }

    override fun checkActivation(): Completable {
        // Once the flag is set, the start-conditions query is skipped entirely.
        if (mAppSettings.isRandomboxActive) {
            return Completable.complete()
        }

        // The result is written whether it is true or false, and the Boolean itself is then
        // discarded.
        return mStartConditionsInteractor.isRandomBoxStartConditionsMet()
            .doOnSuccess(::applyRandomboxActive)
            .ignoreElement()
    }

    override val timerPublisher: Observable<Long>
        get() = timerSubject

    override fun isRandomboxActive(): Boolean =
        mAppSettings.isRandomboxActive && mAdSettings.isAdAvailable()

    override fun isRandomboxAutoShowEnabled(): Single<Boolean> {
        // Inactive or already shown returns false without querying start conditions.
        if (!isRandomboxActive() || mAppSettings.isRandomBoxShown) {
            return Single.just(false)
        }

        return mStartConditionsInteractor.isRandomBoxAutoShowStartConditionsMet()
    }

    override fun isRandomboxAvailable(): Boolean {
        if (!isRandomboxActive()) {
            return false
        }

        // restTimerMillis reaches zero or below once the cooldown has passed.
        return restTimerMillis() <= 0 && mRewardCalculator.getRatio() > 0
    }

    override fun needShowCalriLor(): Boolean {
        if (!isRandomboxAvailable()) {
            return false
        }

        val lastShowTime = mAppSettings.randomboxCalriLorShowTime
        // The delay is one day after a card was chosen and three days after a skip, so a skip
        // shown two days ago gives false.
        val delay = if (mAppSettings.randomboxCalriLorLastTimeChoose) {
            GUESS_CARD_LAST_TIME_CHOOSE_CARD_DELAY_MS
        } else {
            GUESS_CARD_LAST_TIME_CHOOSE_SKIP_DELAY_MS
        }

        return Date().time >= lastShowTime + delay
    }

    /**
     * Cooldown minus time since the last open: opened 3 minutes ago gives 480000 − 180000 = 300000
     * ms, and opened 10 minutes ago gives −120000.
     */
    override fun restTimerMillis(): Long =
        getCooldownMillis() -
            (System.currentTimeMillis() - GameSettings.getInstance().randomboxLastOpenedTime)

    override fun startTimer() {
        if (isRandomboxAvailable()) {
            return
        }

        // Truncates to whole seconds, so less than 1000 ms remaining gives 0 and no countdown
        // starts.
        val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(restTimerMillis())
        if (remainingSeconds <= 0) {
            return
        }

        // Drops any earlier countdown first so that two never feed timerSubject at once.
        clearTimer()
        disposables.add(
            Countdowns.minutesCountdown(remainingSeconds)
                .subscribe(timerSubject::onNext)
        )
    }

    override fun updateCalriLorLastTimeChoose(choose: Boolean) {
        mAppSettings.randomboxCalriLorLastTimeChoose = choose
    }

    override fun updateCalriLorShowTime() {
        // needShowCalriLor reads this back as the start of the reminder delay.
        GameSettings.getInstance().randomboxCalriLorShowTime =
            System.currentTimeMillis()
    }

    override fun updateRandomboxOpenTime() {
        // Restarts the cooldown that restTimerMillis measures.
        GameSettings.getInstance().randomboxLastOpenedTime = System.currentTimeMillis()
    }

    private fun applyRandomboxActive(isActive: Boolean) {
        mAppSettings.isRandomboxActive = isActive
    }

    private fun clearTimer() {
        disposables.clear()
    }

    private fun getCooldownMillis(): Long {
        return RANDOMBOX_COOLDOWN_MS
    }
}
