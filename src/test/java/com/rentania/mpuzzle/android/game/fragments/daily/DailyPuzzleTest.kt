package com.rentania.mpuzzle.android.game.fragments.daily

import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class DailyPuzzleTest {
    @Test
    fun dailyScreenOpensOverTheHomeAsksForItsMonthsAndBackReturnsHome() {
        val activity = OfflineStart.activity()
        activity.navigation.moveDaily(null, false)
        idleUntil { activity.contentFragment.let { it is DailyFragment && it.requireView().isShown } }
        // Once laid out, the screen asks for its months; offline it says the connection is missing.
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_internet_connection) }

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.contentFragment is WelcomeFragment }
    }
}
