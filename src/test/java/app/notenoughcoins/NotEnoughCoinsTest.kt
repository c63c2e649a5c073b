package app.notenoughcoins

import android.os.Looper
import app.events.tabs.PackageSelectorFragment
import com.rentania.mpuzzle.android.activities.MainActivity
import android.view.View
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotEnoughCoinsTest {
    @Test
    fun notEnoughCoinsDialogSendsTheUserToSolvePuzzlesForCoins() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.mNavigation.showNotEnoughCoinsDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<NotEnoughCoinsDialogFragment>().single()

        dialog.requireView().findViewById<View>(R.id.solve_puzzle_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.fragments.none { it is NotEnoughCoinsDialogFragment })
        assertTrue(activity.contentFragment is PackageSelectorFragment)
    }
}
