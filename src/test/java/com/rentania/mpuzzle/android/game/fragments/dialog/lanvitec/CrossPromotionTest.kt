package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec

import android.os.Looper
import android.view.View
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CrossPromotionTest {
    @Test
    fun thePromotionPopupWaitsBehindItsSpinnerUntilAPromotionArrives() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navigation.showExtendedLanviTecPopup()
        shadowOf(Looper.getMainLooper()).idle()

        val popup = activity.supportFragmentManager.fragments.filterIsInstance<LanviTecDialogFragment>().single().requireView()
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.progress_bar).visibility)
    }
}
