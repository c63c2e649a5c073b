package com.rentania.mpuzzle.android.game.fragments.social.fragment

import android.os.Looper
import com.rentania.mpuzzle.android.activities.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialLoginTest {
    @Test
    fun connectInTheLoginPopupClosesItAndLeavesTheUserSignedOut() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigation.showLoginFbDialog()
        shadowOf(Looper.getMainLooper()).idle()

        val popup = activity.supportFragmentManager.fragments.filterIsInstance<SocialLoginDialogFragment>().single()
        val connect = popup.requireView().findViewById<android.view.View>(com.rentania.mpuzzle.android.AppResourceIds.btn_positive)
        assertTrue(connect.isShown)
        connect.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(popup.isAdded)
        assertFalse(popup.socialHelper.isLogged)
    }
}
