package com.rentania.mpuzzle.android.game.fragments.dialog.referral

import android.content.Intent
import android.view.View
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.OfflineStart.tap
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class InviteFriendsTest {
    @Test
    fun confirmingTheInvitationSharesTheReferralMessage() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        tap(OfflineStart.menu(activity).findViewById(R.id.menu_friends_invitation))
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
