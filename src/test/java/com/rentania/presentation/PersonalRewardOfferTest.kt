package com.rentania.presentation

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.rewards.BraneVexData
import app.rewards.OfferType
import app.rewards.RewardType
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PersonalRewardOfferTest {
    @Test
    fun churnRewardPopupNamesTheCoinsAndClaimCloses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        activity.navigation.showPersonalReward(BraneVexData(7, "churn", Date(), RewardType.COINS, "150", "t7"), OfferType.CHURN_OFFER)
        shadowOf(Looper.getMainLooper()).idle()
        val view = fm.fragments.filterIsInstance<BraneVexDialog>().single().requireView()
        assertEquals("Personal reward: 150 coins", view.findViewById<TextView>(R.id.text).text.toString())

        view.findViewById<View>(R.id.claim_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fm.fragments.none { it is BraneVexDialog })
    }
}
