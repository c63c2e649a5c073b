package com.rentania.presentation.description

import android.view.View
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.gp.R
import com.rentania.presentation.plans.SubscriptionNewPlansFragment
import com.rentania.utils.analytics.PaywallSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscribeTest {
    @Test
    fun pitchListsFeaturesOpensPlansAndAPurchaseOfEachPlanIsAnsweredUnpaid() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val answers = mutableListOf<PurchaseState>()
        CoroutineScope(Dispatchers.Unconfined).launch { activity.billingSystem.purchaseStateFlow.collect { answers.add(it) } }
        val plans = listOf<(SubscriptionNewPlansFragment) -> View>({ it.monthPlan }, { it.yearPlan })

        plans.forEachIndexed { i, plan ->
            activity.navigation.moveSubscribe(PaywallSource.Auto)
            idleUntil { activity.supportFragmentManager.fragments.any { it is SubscribeNewFragment && it.view != null } }
            val pitch = activity.supportFragmentManager.fragments.filterIsInstance<SubscribeNewFragment>().single()
            assertTrue(pitch.recyclerView.adapter!!.itemCount > 0)

            pitch.confirmBtn.performClick()
            idleUntil { pitch.childFragmentManager.fragments.any { it is SubscriptionNewPlansFragment && it.view != null } }
            val screen = pitch.childFragmentManager.fragments.filterIsInstance<SubscriptionNewPlansFragment>().single()
            plan(screen).findViewById<View>(R.id.confirm_btn_brown).performClick()
            idleUntil { answers.size == i + 1 }

            assertFalse(pitch.isAdded)
            assertEquals(PurchaseState.PurchaseStateIdle, answers.last())
            assertFalse(SubscribeManager.getInstance().isSubscribeActive())
        }
    }
}
