package recipeevent

import android.os.Looper
import app.events.tabs.PackageSelectorFragment
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RecipeEventMainTest {
    @Test
    fun mainBoardWithNoEventHeldReportsTheErrorAndCloses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.mNavigation.movePackageSelector(false)
        shadowOf(Looper.getMainLooper()).idle()
        val selector = activity.supportFragmentManager.fragments.filterIsInstance<PackageSelectorFragment>().single()

        // The deep link's action: the home screen opens the recipe event's main board.
        selector.onRecipeEventIntentAction()
        shadowOf(Looper.getMainLooper()).idle()

        // No event was ever downloaded, so the board's load fails: the common error, board closed.
        assertEquals(activity.getString(R.string.common_error_message), ShadowToast.getTextOfLatestToast())
        assertTrue(selector.childFragmentManager.fragments.none { it is RecipeEventMainDialogFragment })
    }
}
