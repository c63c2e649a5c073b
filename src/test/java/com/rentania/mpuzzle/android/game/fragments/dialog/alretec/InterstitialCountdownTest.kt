package com.rentania.mpuzzle.android.game.fragments.dialog.alretec

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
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

@RunWith(RobolectricTestRunner::class)
class InterstitialCountdownTest {
    @Test
    fun withNoInterstitialLoadedTheCountdownPopupClosesAtOnce() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = mutableListOf<Fragment>()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) { opened += f }
        }, false)
        activity.navigation.showAlreTecPopup(
            InterstitialInfo(InterstitialLocation.INTER_FROM_LOCATION_GAME, InterstitialReason.AFTER_PUZZLE_ASSEMBLED, null))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(opened.any { it is AlreTecDialog })
        assertTrue(activity.supportFragmentManager.fragments.none { it is AlreTecDialog })
    }
}
