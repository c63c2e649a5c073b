package app.dranolia

import android.view.View
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.gp.R
import com.rentania.mpuzzle.android.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class PackPuzzlesPreviewTest {
    @Test
    fun withoutNetworkThePreviewReportsItCouldNotLoadThePackAndItsCloseButtonLeaves() {
        val activity = OfflineStart.activity()

        activity.mNavigation.moveDranoLiaDialog("pack_1")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DranoLiaDialog>().single()
        assertEquals(activity.getString(R.string.common_error_message), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.progress_bar).visibility)

        // The close at the top end (the stack had centred it), the title in the header under it, not under the list.
        val close = dialog.requireView().findViewById<View>(R.id.close_button)
        assertEquals(dialog.requireView().width, close.right)
        assertTrue(dialog.requireView().findViewById<View>(R.id.title).top < dialog.requireView().findViewById<View>(R.id.puzzles_recycle_view).top)
        OfflineStart.tap(close)
        idleUntil { !dialog.isAdded }
    }
}
