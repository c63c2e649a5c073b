package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription

import android.os.Looper
import android.view.View
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount.SubscriptionDiscountOfferDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial.SubscriptionTrialOfferDialog
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import subscription.offers.Flavor
import subscription.offers.SubscriptionDiscountOffer
import subscription.offers.SubscriptionTrialOffer

@RunWith(RobolectricTestRunner::class)
class SubscriptionOffersTest {
    @Test
    fun trialOfferBuyAnsweredUnpaidKeepsItOpenUnsubscribedAndDiscountOfferShowsBothPlans() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val finish = System.currentTimeMillis() + 3_600_000
        activity.navigation.showSubscriptionOffer(SubscriptionTrialOffer(finish), null)
        shadowOf(Looper.getMainLooper()).idle()
        val trial = fm.fragments.filterIsInstance<SubscriptionTrialOfferDialog>().single()
        trial.requireView().findViewById<View>(R.id.buy_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(trial.isAdded)
        assertFalse(SubscribeManager.getInstance().isSubscribeActive())
        trial.requireView().findViewById<View>(R.id.close_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(trial.isAdded)

        activity.navigation.showSubscriptionOffer(SubscriptionDiscountOffer(finish, Flavor.CARAMEL, 50), null)
        shadowOf(Looper.getMainLooper()).idle()
        val discount = fm.fragments.filterIsInstance<SubscriptionDiscountOfferDialog>().single().requireView()
        assertEquals(View.VISIBLE, discount.findViewById<View>(R.id.monthly_buy_btn).visibility)
        assertEquals(View.VISIBLE, discount.findViewById<View>(R.id.annually_buy_btn).visibility)
    }
}
