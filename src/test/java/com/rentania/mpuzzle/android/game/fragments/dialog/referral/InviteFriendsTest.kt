package com.rentania.mpuzzle.android.game.fragments.dialog.referral

import android.content.Intent
import android.os.Looper
import android.view.View
import com.rentania.mpuzzle.android.activities.MainActivity
import com.squareup.picasso.PicassoProvider
import com.rentania.mpuzzle.android.referral.ReferralLocation
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InviteFriendsTest {
    @Test
    fun confirmingTheInvitationSharesTheReferralMessage() {
        // On a device the system starts Picasso's provider, which hands Picasso.get() its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigation.showFriendsInvitation(ReferralLocation.SettingsMenu)
        shadowOf(Looper.getMainLooper()).idle()

        val popup = activity.supportFragmentManager.fragments.filterIsInstance<ReferralPopupFragment>().single()
        popup.requireView().findViewById<View>(R.id.confirm_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.isNotBlank())
    }
}
