package com.rentania.presentation.description

import android.os.Looper
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.presentation.plans.SubscriptionNewPlansFragment
import com.rentania.utils.analytics.PaywallSource
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscribeTest {
    @Test
    fun pitchListsFeaturesOpensPlansAndAPlanPurchaseAnsweredUnpaidLeavesNoSubscription() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navigation.moveSubscribe(PaywallSource.Auto)
        shadowOf(Looper.getMainLooper()).idle()
        val pitch = activity.supportFragmentManager.fragments.filterIsInstance<SubscribeNewFragment>().single()
        assertTrue(pitch.recyclerView.adapter!!.itemCount > 0)

        pitch.confirmBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val plans = pitch.childFragmentManager.fragments.filterIsInstance<SubscriptionNewPlansFragment>().single()
        plans.yearPlan.findViewById<android.view.View>(com.rentania.mpuzzle.gp.R.id.confirm_btn_brown).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(pitch.isAdded)
        assertFalse(SubscribeManager.getInstance().isSubscribeActive())
    }
}
