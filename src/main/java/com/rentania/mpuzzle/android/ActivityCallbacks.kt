/*
 * Counts started activities to tell when the app enters and leaves the foreground. The first start
 * runs session setup: stats, the start counter, the day streak, the ANR timeout, internet
 * monitoring and an API session start, with the started event and puzzle data collection launched
 * on the app coroutine scope. The last stop sends the closed event, stops monitoring, posts an
 * app-stopped bus event and syncs server state. The count lives in the application's initState, so
 * every start must be paired with a stop for the zero checks to hold.
 */
package com.rentania.mpuzzle.android

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jaldavo.sdk.internal.AppEventBus
import com.jaldavo.sdk.internal.AppStoppedEvent
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.interactor.PermissionType
import com.rentania.utils.TimeUtils
import kotlinx.coroutines.launch
import timber.log.Timber

class ActivityCallbacks(private val application: MPApplication) : Application.ActivityLifecycleCallbacks {
    /**
     * This runs only when the activity is being recreated from saved state.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            application.facebookSdkManager.initialize()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            application.facebookSdkManager.initialize()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // First started activity: the app has come to the foreground
        if (application.initState == 0) {
            application.mAppStatsManager.onAppStart()
            GameSettings.getInstance().increaseAppStartCounter()

            // The new day is saved only after updateDayCounter runs, because that method compares
            // against the previously saved start day.
            val currentDays = TimeUtils.getCurrentDay()
            updateDayCounter(currentDays)
            GameSettings.getInstance().lastAppStartDay = currentDays

            application.appCoroutineScope.launch {
                sendAppStartedEvent()
            }

            application.applyAnrTimeout()
            scheduleSessionTimer()
            application.appCoroutineScope.launch {
                application.mDataAnalyticsCollector.collectPuzzlesAndPacksInfo()
            }

            application.mApiManager.sessionStart()
        }
        // Counts every start, including the first, so onActivityStopped can tell when the last
        // started activity goes away.
        application.initState = application.initState + 1
        Timber.tag("App session").d("\u2116: %s", GameSettings.getInstance().appStartCounter)
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // This undoes the increment in onActivityStarted, so reaching 0 means no activity is
        // started anymore.
        application.initState = application.initState - 1
        if (application.initState == 0) {
            application.mAppStatsManager.onAppStop()
            application.mAnalyticsManager.sendAppClosedEvent()
            application.internetStatusManager.stop()
            AppEventBus.getInstance().post(AppStoppedEvent())
            application.syncServerState()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    private fun updateDayCounter(currentAppStartDay: Long) {
        // Example: if the last start was on day 100, today 101 gives 1 and the streak grows, today
        // 100 gives 0 and nothing changes, and today 103 or a clock set back to 99 resets the
        // streak to 0.
        val deltaDays = currentAppStartDay - GameSettings.getInstance().lastAppStartDay

        when {
            deltaDays == 1L -> GameSettings.getInstance().increaseAppStartInRowDays()
            deltaDays in 0..1 -> {
                // same day: the streak stays as it is
            }
            else -> GameSettings.getInstance().setAppStartInRowDays(0)
        }
    }

    private suspend fun sendAppStartedEvent() {
        val events = application.configFlowManager.getCurrentFlow()
        // Without consent to collect user data, the rotation setting is sent as null.
        val accepted = if (!application.gdprManager.canCollectUserData()) {
            null
        } else {
            application.appDataStore.isPiecesRotationEnabled()
        }
        application.mAnalyticsManager.sendAppStartedEvent(
            GameSettings.getInstance().deviceId,
            application.mPermissionGrantInteractor.isPermissionGranted(PermissionType.POST_NOTIFICATIONS),
            events?.id,
            accepted
        )
    }

    private fun scheduleSessionTimer() {
        // Sends an analytics event for each offline or online state reported; monitoring is
        // stopped again when the last activity stops.
        application.internetStatusManager.start(
            onOfflineAction = { application.mAnalyticsManager.sendPlayingOfflineEvent() },
            onOnlineAction = { application.mAnalyticsManager.sendPlayingOnlineEvent() }
        )
    }
}
