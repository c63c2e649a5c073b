package com.rentania.mpuzzle.android.activities

import com.rentania.mpuzzle.android.GameFragment
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import com.rentania.mpuzzle.android.idleUntil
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
class FirstScreenTest {
    @Test
    fun freshInstallWithNothingToContinueOpensWelcome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment != null }

        // The tutorial puzzle is switched off and no puzzle or pack waits to be continued.
        assertTrue(activity.contentFragment is WelcomeFragment)
        assertTrue(activity.supportFragmentManager.fragments.none { it is GameFragment })
    }
}
