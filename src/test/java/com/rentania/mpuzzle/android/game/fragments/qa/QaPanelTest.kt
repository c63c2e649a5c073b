package com.rentania.mpuzzle.android.game.fragments.qa

import android.view.View
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.NotInDebugException
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class QaPanelTest {
    @Test
    fun theQaPanelBindsEverySectionAndThenMeetsTheReleaseBuildsDebugGate() {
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
    }
}
