/*
 * Connects the TheoremReach survey SDK to the app's SurveyProvider and SurveyCallback interfaces.
 * initialize sets up the SDK with the mode-dependent key, user and placement. It registers this
 * adapter as the SDK's reward, survey and availability listener, and forwards the activity's pause
 * and resume to the SDK. SDK events then return through the listener methods to surveyCallback,
 * each with this adapter as the source.
 */
package com.rentania.mpuzzle.android.survey

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.rentania.mpuzzle.android.config.AppConfig
import com.rentania.utils.DeviceIdManager
import theoremreach.com.theoremreach.TheoremReach
import theoremreach.com.theoremreach.TheoremReachRewardListener
import theoremreach.com.theoremreach.TheoremReachSurveyAvailableListener
import theoremreach.com.theoremreach.TheoremReachSurveyListener

class TheoremreachAdapter(private val surveyCallback: SurveyCallback)
    : SurveyProvider,
    TheoremReachRewardListener,
    TheoremReachSurveyListener,
    TheoremReachSurveyAvailableListener {

    private var theoremReach: TheoremReach = TheoremReach.getInstance()

    override fun isAvailable() = theoremReach.isSurveyAvailable

    /**
     * Reports not-available at once without asking the SDK; later availability arrives only
     * through theoremreachSurveyAvailable.
     */
    override fun loadAds() = surveyCallback.onSurveyNotAvailable(this)

    override fun show(): Boolean {
        theoremReach.showRewardCenter()
        // Returns true whatever the SDK state, so the result does not say whether a survey was
        // actually shown.
        return true
    }

    override fun initialize(activity: FragmentActivity, deviceIdManager: DeviceIdManager) {
        TheoremReach.initWithApiKeyAndUserIdAndActivityContext(
                API_KEY,
                USER_ID,
                activity)
        theoremReach.setPlacementId(PLACEMENT_ID)
        // Listeners are registered only here, so no SDK events reach surveyCallback before
        // initialize runs.
        theoremReach.setTheoremReachRewardListener(this)
        theoremReach.setTheoremReachSurveyListener(this)
        theoremReach.setTheoremReachSurveyAvailableListener(this)

        // Forward the activity's pause/resume to the SDK
        activity.lifecycle.addObserver(object : LifecycleObserver {
            // Each initialize call adds another observer, so calling it twice sends every pause
            // and resume to the SDK twice.
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                theoremReach.onPause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                theoremReach.onResume(activity)
            }
        })
    }

    override fun onReward(reward: Int) = surveyCallback.onReward(this, reward)

    /**
     * Opening needs no action; only closing is reported to the callback.
     */
    override fun onRewardCenterOpened() {
    }

    override fun onRewardCenterClosed() = surveyCallback.onSurveyClosed(this)

    override fun theoremreachSurveyAvailable(available: Boolean) {
        if (available) surveyCallback.onSurveyAvailable(this) else surveyCallback.onSurveyNotAvailable(this)
    }

    companion object {
        /**
         * Each value is picked once, when the companion object is initialized, by the
         * DEVELOPER_MODE setting at that moment.
         */
        private val API_KEY = if (AppConfig.DEVELOPER_MODE) "YOUR_DEV_API_KEY" else "YOUR_API_KEY"
        private val PLACEMENT_ID = if (AppConfig.DEVELOPER_MODE) "YOUR_DEV_PLACEMENT_ID" else "YOUR_PLACEMENT_ID"
        private val USER_ID = if (AppConfig.DEVELOPER_MODE) "YOUR_DEV_USER_ID" else "YOUR_USER_ID"
    }
}
