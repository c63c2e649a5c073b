package recipeevent

import app.events.tabs.PackageSelectorFragment
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RecipeEventMainTest {
    @Test
    fun mainBoardWithNoEventHeldReportsTheErrorAndCloses() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        activity.mNavigation.movePackageSelector(false)
        idleUntil { activity.contentFragment is PackageSelectorFragment }
        val selector = activity.supportFragmentManager.fragments.filterIsInstance<PackageSelectorFragment>().single()

        // The deep link's action: the home screen opens the recipe event's main board.
        selector.onRecipeEventIntentAction()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        // No event was ever downloaded, so the board's load fails: the common error, board closed.
        assertEquals(activity.getString(R.string.common_error_message), ShadowToast.getTextOfLatestToast())
        assertTrue(selector.childFragmentManager.fragments.none { it is RecipeEventMainDialogFragment })
    }
}
