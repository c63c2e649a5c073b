package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class SessionRestoreTest {
    @Test
    fun returningToTheGameStartsTheNextSessionAndKeepsTheScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { controller.get().contentFragment is WelcomeFragment }
        val settings = GameSettings.getInstance()
        val starts = settings.appStartCounter
        assertTrue(starts >= 1)

        // The app goes to the background, the system recreates the activity, the user comes back.
        controller.pause().stop()
        controller.recreate()
        idleUntil { controller.get().contentFragment != null }

        assertEquals(starts + 1, settings.appStartCounter)
        assertFalse(settings.isFirstSession)
        assertTrue(controller.get().contentFragment is WelcomeFragment)
    }
}
