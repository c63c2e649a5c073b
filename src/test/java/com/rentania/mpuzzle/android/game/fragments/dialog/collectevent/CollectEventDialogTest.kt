package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.events.tabs.PackageSelectorFragment
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class CollectEventDialogTest {
    @Test
    fun collectEventPopupWithNoEventHeldClosesAtOnce() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        activity.mNavigation.movePackageSelector(false)
        idleUntil { activity.contentFragment is PackageSelectorFragment }
        val selector = activity.supportFragmentManager.fragments.filterIsInstance<PackageSelectorFragment>().single()
        var created = false
        selector.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: android.view.View, s: android.os.Bundle?) {
                if (f is CollectEventDialog) created = true
            }
        }, false)

        selector.onCollectEventIntentAction()
        idleUntil { created && selector.childFragmentManager.fragments.none { it is CollectEventDialog } }

        // The popup opens over the home screen; with no event skin or texts held it closes itself.
        assertTrue(created)
        assertTrue(selector.childFragmentManager.fragments.none { it is CollectEventDialog })
    }
}
