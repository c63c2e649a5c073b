package com.rentania.mpuzzle.android.game.fragments.daily

import android.os.Looper
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailyPuzzleTest {
    @Test
    fun dailyScreenOpensOverTheHomeAndBackReturnsHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navigation.moveDaily(null, false)
        shadowOf(Looper.getMainLooper()).idle()
        val daily = activity.contentFragment
        assertTrue(daily is DailyFragment && daily.requireView().isShown)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.contentFragment is WelcomeFragment)
    }
}
