/*
 * Decides whether the feed is active by combining a flag stored in GameSettings with a
 * start-conditions query. checkActivation returns at once when the gate is disabled or the flag is
 * already set. Otherwise it asks StartConditionsChecker and writes the emitted answer back through
 * setActive.
 */
package feed.activation

import io.reactivex.Single
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig

class FeedActivationChecker(
    private val appSettings: GameSettings,
    private val startConditionsInteractor: StartConditionsChecker,
    private val behaviourManager: BehaviourConfig
) : ActivationGate {

    override fun isEnabled(): Boolean {
        return true;
    }

    override fun isActive(): Boolean {
        return appSettings.isFeedActive && isEnabled()
    }

    override fun setActive(value: Boolean) {
        appSettings.isFeedActive = value
    }

    override fun checkActivation(): Single<Boolean> {
        if (!isEnabled()) {
            return Single.just(false);
        }

        // Only a stored true skips the query; a stored false falls through, so an earlier negative
        // answer is asked for again on every call.
        if (isActive()) {
            return Single.just(true);
        }

        // Store the outcome so later checks can skip the start-conditions query.
        return startConditionsInteractor.isFeedStartConditionsMet()
            .doOnSuccess { setActive(it) }
    }
}
