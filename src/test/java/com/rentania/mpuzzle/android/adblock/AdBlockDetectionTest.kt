package com.rentania.mpuzzle.android.adblock

import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AdBlockDetectionTest {
    @Test
    fun aDetectedAdBlockStaysKnownWhenTheStartCannotReachTheServer() {
        val settings = AppComponentHolder.getInstance().appComponent.appSettings
        settings.setAdBlockActiveSync(true)
        val events = java.util.concurrent.CopyOnWriteArrayList<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (tag == "AnalyticsEvent") events += message }
        })

        OfflineStart.androidId()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The start reaches its ad-block check right after reporting the system info (here the check
        // then waits for a device id, which the device-id module did not deliver here: it asks no server).
        idleUntil { events.any { it.contains("SystemInfo") } }

        assertTrue(settings.isAdBlockActive())
    }
}
