package com.evrito.feature.sollavex.presentation.room

import android.os.Looper
import android.view.View
import com.evrito.feature.sollavex.data.SollaVexCompletionMode
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SollaVexRoomTest {
    @Test
    fun roomOpensAndItsCloseButtonClosesIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        activity.mNavigation.showSollaVexRoom(SollaVexCompletionMode.MANUAL, null)
        shadowOf(Looper.getMainLooper()).idle()
        val room = fm.fragments.filterIsInstance<SollaVexRoomDialog>().single()
        assertTrue(room.requireView().isShown)

        room.requireView().findViewById<View>(R.id.close_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fm.fragments.none { it is SollaVexRoomDialog })
    }
}
