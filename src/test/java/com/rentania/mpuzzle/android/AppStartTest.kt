package com.rentania.mpuzzle.android

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherActivityStartsOverTheInjectedApplication() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is MPApplication)
        val uncaught = mutableListOf<Throwable>()
        Looper.getMainLooper().thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught += e }

        val activity = PlayKit.start()
        // The bundled tutorial pack was copied and the packages database created from it.
        idleUntil { OfflineStart.pack("tutorial").puzzles.isNotEmpty() }

        assertFalse(activity.isFinishing)
        assertEquals(1, OfflineStart.pack("tutorial").puzzles.size)
        assertEquals(emptyList<Throwable>(), uncaught)
    }
}
