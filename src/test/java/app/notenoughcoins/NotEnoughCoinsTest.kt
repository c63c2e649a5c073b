package app.notenoughcoins

import android.os.Looper
import android.view.View
import app.events.tabs.PackageSelectorFragment
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class NotEnoughCoinsTest {
    @Test
    fun notEnoughCoinsDialogSendsTheUserToSolvePuzzlesForCoins() {
        val activity = OfflineStart.activity()

        activity.mNavigation.showNotEnoughCoinsDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<NotEnoughCoinsDialogFragment>().single()

        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        dialog.requireView().findViewById<View>(R.id.solve_puzzle_btn).performClick()
        idleUntil { activity.contentFragment is PackageSelectorFragment }

        assertTrue(activity.supportFragmentManager.fragments.none { it is NotEnoughCoinsDialogFragment })
        assertTrue(activity.contentFragment is PackageSelectorFragment)
    }
}
