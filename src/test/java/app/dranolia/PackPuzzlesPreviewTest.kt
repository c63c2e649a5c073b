package app.dranolia

import android.view.View
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.gp.R
import com.rentania.mpuzzle.android.idleUntil
import org.junit.Assert.assertEquals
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

        OfflineStart.tap(dialog.requireView().findViewById(R.id.close_button))
        idleUntil { !dialog.isAdded }
    }
}
