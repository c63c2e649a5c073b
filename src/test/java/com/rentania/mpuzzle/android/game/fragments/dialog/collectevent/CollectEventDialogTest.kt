package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.events.tabs.PackageSelectorFragment
import com.rentania.mpuzzle.android.activities.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollectEventDialogTest {
    @Test
    fun collectEventPopupWithNoEventHeldClosesAtOnce() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.mNavigation.movePackageSelector(false)
        shadowOf(Looper.getMainLooper()).idle()
        val selector = activity.supportFragmentManager.fragments.filterIsInstance<PackageSelectorFragment>().single()
        var created = false
        selector.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: android.view.View, s: android.os.Bundle?) {
                if (f is CollectEventDialog) created = true
            }
        }, false)

        selector.onCollectEventIntentAction()
        shadowOf(Looper.getMainLooper()).idle()

        // The popup opens over the home screen; with no event skin or texts held it closes itself.
        assertTrue(created)
        assertTrue(selector.childFragmentManager.fragments.none { it is CollectEventDialog })
    }
}
