package com.rentania.presentation.progress

import android.os.Looper
import android.view.View
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CharityEventProgressTest {
    @Test
    fun progressOpensAndItsCloseButtonClosesIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        activity.mNavigation.showCharityEventProgress(fm)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fm.fragments.filterIsInstance<CharityEventProgressDialog>().single()
        assertTrue(dialog.requireView().isShown)

        dialog.requireView().findViewById<View>(R.id.close_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fm.fragments.none { it is CharityEventProgressDialog })
    }
}
