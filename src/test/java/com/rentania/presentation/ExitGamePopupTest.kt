package com.rentania.presentation

import android.view.View
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.tap
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ExitGamePopupTest {
    @Test
    fun cancelClosesTheExitPopupAndTheGameStays() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment != null }
        val screen = activity.contentFragment
        activity.mNavigation.showExitGamePopup(screen)
        idleUntil { screen.childFragmentManager.fragments.any { it is ExitGameDialog && it.view != null } }
        val popup = screen.childFragmentManager.fragments.first { it is ExitGameDialog }

        val cancel = popup.requireView().findViewById<View>(R.id.btn_cancel)
        idleUntil { cancel.width > 0 }
        tap(cancel)
        idleUntil { screen.childFragmentManager.fragments.none { it is ExitGameDialog } }
        assertFalse(activity.isFinishing)
    }
}
