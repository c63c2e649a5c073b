package com.rentania.presentation

import android.view.View
import android.widget.TextView
import app.rewards.BraneVexData
import app.rewards.OfferType
import app.rewards.RewardType
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.OfflineStart.tap
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Date

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class PersonalRewardOfferTest {
    @Test
    fun churnRewardPopupNamesTheCoinsAndClaimCloses() {
        val activity = OfflineStart.activity()
        val fm = activity.supportFragmentManager
        activity.navigation.showPersonalReward(BraneVexData(7, "churn", Date(), RewardType.COINS, "150", "t7"), OfferType.CHURN_OFFER)
        idleUntil { fm.fragments.filterIsInstance<BraneVexDialog>().singleOrNull()?.view?.findViewById<View>(R.id.claim_btn)?.let { it.isShown && it.width > 0 } == true }
        val view = fm.fragments.filterIsInstance<BraneVexDialog>().single().requireView()
        val text = view.findViewById<TextView>(R.id.text)
        assertTrue(text.isShown && text.width > 0)
        assertEquals("Personal reward: 150 coins", text.text.toString())
        // On its card, above its Claim button.
        assertTrue(OfflineStart.box(view.findViewById(R.id.content_bg)).contains(OfflineStart.box(text)))
        assertTrue(OfflineStart.box(text).bottom <= OfflineStart.box(view.findViewById(R.id.claim_btn)).top)

        tap(view.findViewById(R.id.claim_btn), ms = 100)
        assertTrue(fm.fragments.none { it is BraneVexDialog })
    }
}
