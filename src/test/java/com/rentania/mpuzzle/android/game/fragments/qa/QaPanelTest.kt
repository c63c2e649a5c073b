package com.rentania.mpuzzle.android.game.fragments.qa

import android.view.View
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.NotInDebugException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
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
class QaPanelTest {
    @Test
    fun theQaPanelBindsEverySectionThenTheReleaseBuildsDebugGateRefusesItsControls() {
        val activity = OfflineStart.activity()
        activity.navigation.showQa()
        // Every section's binding finds its views when the panel is built; its presenter then reads
        // the debug settings, which this release build refuses (the panel is cut from releases).
        assertThrows(NotInDebugException::class.java) { OfflineStart.idle() }

        val panel = activity.supportFragmentManager.fragments.filterIsInstance<QaFragment>().single().requireView()
        for (id in intArrayOf(R.id.big_offer_enabled, R.id.rate_it_cb, R.id.exactNotifications, R.id.collect_prizes,
                R.id.back_reward_btn, R.id.btn_show_compose_popup, R.id.show_popup_referral_reward,
                R.id.show_subscription_charity, R.id.subscription_offer_trial_btn, R.id.buy_premium)) {
            assertNotNull(panel.findViewById<View>(id))
        }
        // The gate threw before the presenter handed the panel its settings, which is where each
        // control gets its handler: a tap on "Interstitial" at its centre is refused, with no ad
        // and no "not ready" toast.
        val interstitial = panel.findViewById<View>(R.id.btn_interstitial)
        // The panel has a white page: the start screen under it does not show through (its Play lay among the panel's buttons).
        assertTrue(generateSequence(interstitial) { if (it === panel) null else it.parent as? View }
            .any { (it.background as? android.graphics.drawable.ColorDrawable)?.color == android.graphics.Color.WHITE })
        val toasts = ShadowToast.shownToastCount()
        OfflineStart.tap(interstitial)
        assertFalse(interstitial.hasOnClickListeners())
        assertEquals(toasts, ShadowToast.shownToastCount())
        // Its page scrolls down to the window's foot (it had ended 56dp above it).
        assertEquals(activity.window.decorView.height, OfflineStart.box((panel as android.view.ViewGroup).getChildAt(0)).bottom)
    }
}
