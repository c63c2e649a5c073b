package com.rentania.mpuzzle.android

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jaldavo.sdk.internal.AppEventBus
import com.jaldavo.sdk.internal.AppLogger
import com.jaldavo.sdk.internal.AppPermission
import com.jaldavo.sdk.internal.AppStoppedEvent
import com.jaldavo.sdk.internal.GamePreferences
import com.jaldavo.sdk.internal.TimeUtils
import kotlinx.coroutines.launch

/**
 * Counts started activities through the application's init state, so session start and end run
 * only on the first start and the last stop.
 */
class ActivityCallbacks(private val application: MPApplication) : Application.ActivityLifecycleCallbacks {
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only activities recreated from saved state initialize the SDK here.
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
        if (MPApplication.getInitState(application) == 0) {
            application.appStatsManager.startSession()
            GamePreferences.getInstance().incrementAppStartCounter()

            val currentDays = TimeUtils.currentDays()
            // Must run before lastAppStartDay is overwritten below, because it compares against
            // the previous start day.
            updateDayCounter(currentDays)
            GamePreferences.getInstance().lastAppStartDay = currentDays

            application.appCoroutineScope.launch {
                sendAppStartedEvent()
            }

            MPApplication.updateAnrTimeout(application)
            scheduleSessionTimer()
            application.appCoroutineScope.launch {
                application.dataAnalyticsCollector.collectPuzzlesAndPacksInfo()
            }

            application.apiManager.start()
        }
        // The count was read before this increment, so the foreground block runs once per
        // transition from 0 to 1.
        MPApplication.setInitState(application, MPApplication.getInitState(application) + 1)
        AppLogger.tag("App session").log("\u2116: %s", GamePreferences.getInstance().appStartCounter)
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Decrement first; reaching 0 means the last started activity stopped and the app went to
        // the background.
        MPApplication.setInitState(application, MPApplication.getInitState(application) - 1)
        if (MPApplication.getInitState(application) == 0) {
            application.appStatsManager.endSession()
            application.analyticsManager.trackApplicationClosed()
            application.internetStatusManager.stop()
            AppEventBus.getInstance().post(AppStoppedEvent())
            MPApplication.refreshState(application)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Example: with the last start on day 100, day 101 extends the streak, day 100 keeps it, and
     * day 103 or any earlier day resets it to 0.
     */
    private fun updateDayCounter(currentAppStartDay: Long) {
        val deltaDays = currentAppStartDay - GamePreferences.getInstance().lastAppStartDay

        when {
            deltaDays == 1L -> GamePreferences.getInstance().incrementAppStartInRowDays()
            deltaDays in 0..1 -> {
                // same day: the streak stays as it is
            }
            else -> GamePreferences.getInstance().setAppStartInRowDays(0)
        }
    }

    private suspend fun sendAppStartedEvent() {
        val events = application.configFlowManager.loadEvents()
        // Without consent the stored flag is not read, and null is sent instead.
        val accepted = if (!application.consentState.isAccepted()) {
            null
        } else {
            application.appDataStore.readFlag()
        }
        application.analyticsManager.sendAppStartedEvent(
            GamePreferences.getInstance().deviceId,
            application.permissionGrantInteractor.isGranted(AppPermission.POST_NOTIFICATIONS),
            events?.id,
            accepted
        )
    }

    private fun scheduleSessionTimer() {
        application.internetStatusManager.start(
            onOffline = { application.analyticsManager.trackPlayingOffline() },
            onOnline = { application.analyticsManager.trackPlayingOnline() }
        )
    }
}
