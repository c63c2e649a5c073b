package com.evrito.feature.offerssystem.presentation.conversionnew

import android.os.Looper
import android.widget.TextView
import app.offers.conversion.ConversionRewardType
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.gp.R
import conversion.reward.ConversionNewRewardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConversionOfferTest {
    @Test
    fun offerWithoutStorePricesClosesWithThePriceErrorAndItsRewardPopupShows() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        activity.navigation.showBraneDorNew(offers2.OfferType.values()[0])
        shadowOf(Looper.getMainLooper()).idle()
        // The store's prices arrive on another thread; billing offers none here.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fm.fragments.none { it is BraneDorNewFragment }) break
            Thread.sleep(50)
        }
        assertTrue(fm.fragments.none { it is BraneDorNewFragment })
        val error = fm.fragments.last().requireView().findViewById<TextView>(R.id.description)
        assertEquals(activity.getString(R.string.conversion_offer_price_error), error.text.toString())

        activity.navigation.showBraneDorNewReward(ConversionRewardType.COINS, RewardValue(100), null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, fm.fragments.filterIsInstance<ConversionNewRewardFragment>().size)
    }
}
