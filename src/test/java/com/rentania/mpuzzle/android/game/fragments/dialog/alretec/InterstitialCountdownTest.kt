package com.rentania.mpuzzle.android.game.fragments.dialog.alretec

import android.os.Looper
import ads.InterstitialInfo
import ads.InterstitialLocation
import ads.InterstitialReason
import com.rentania.mpuzzle.android.activities.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InterstitialCountdownTest {
    @Test
    fun theCountdownPopupClosesWhenItsTimeRunsOut() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigation.showAlreTecPopup(
            InterstitialInfo(InterstitialLocation.INTER_FROM_LOCATION_GAME, InterstitialReason.AFTER_PUZZLE_ASSEMBLED, null))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        assertTrue(activity.supportFragmentManager.fragments.none { it is AlreTecDialog })
    }
}
