package app.dranolia

import android.view.View
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PackPuzzlesPreviewTest {
    @Test
    fun withoutNetworkThePreviewReportsItCouldNotLoadThePack() {
        val activity = OfflineStart.activity()

        activity.mNavigation.moveDranoLiaDialog("pack_1")
        OfflineStart.idle()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DranoLiaDialog>().single()
        assertEquals(activity.getString(R.string.common_error_message), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.progress_bar).visibility)
    }
}
