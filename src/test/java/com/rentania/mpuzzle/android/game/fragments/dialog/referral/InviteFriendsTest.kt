package com.rentania.mpuzzle.android.game.fragments.dialog.referral

import android.content.Intent
import android.view.View
import com.rentania.mpuzzle.android.OfflineStart.tap
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class InviteFriendsTest {
    @Test
    fun confirmingTheInvitationSharesTheReferralMessage() {
        // On a device the system starts Picasso's provider, which hands Picasso.get() its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment != null }
        activity.navigation.showFriendsInvitation(ReferralLocation.SettingsMenu)
        fun confirm() = activity.supportFragmentManager.fragments.filterIsInstance<ReferralPopupFragment>().singleOrNull()
            ?.view?.findViewById<View>(R.id.confirm_btn)
        idleUntil { confirm()?.let { it.isShown && it.width > 0 } == true }

        tap(confirm()!!)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.isNotBlank())
    }
}
