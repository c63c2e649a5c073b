package app.advent

import android.os.Looper
import com.rentania.mpuzzle.android.activities.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdventProgressTest {
    @Test
    fun adventProgressOpensOverTheHomeScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.mNavigation.showChristmasAdventProgress(AdventLocation.MAIN, activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AdventProgressDialog>().single()
        assertTrue(dialog.requireView().isShown)
    }
}
