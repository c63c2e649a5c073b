package com.rentania.mpuzzle.android.adblock

import android.os.Looper
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.activities.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdBlockDetectionTest {
    @Test
    fun aDetectedAdBlockStaysKnownWhenTheStartCannotReachTheServer() {
        val settings = AppComponentHolder.getInstance().appComponent.appSettings
        settings.setAdBlockActiveSync(true)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

        assertTrue(settings.isAdBlockActive())
    }
}
