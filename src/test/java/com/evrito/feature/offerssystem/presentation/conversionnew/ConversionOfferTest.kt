package com.evrito.feature.offerssystem.presentation.conversionnew

import android.content.Context
import android.os.Looper
import app.offers.conversion.ConversionRewardType
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.RewardValue
import conversion.reward.ConversionNewRewardFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConversionOfferTest {
    @Test
    fun offerShowsItsPackAtTheStorePriceAndItsRewardPopupShows() {
        // The offer's items as the server's game config hands them over: coins, then a pack for money.
        RuntimeEnvironment.getApplication().getSharedPreferences("game_configs_prefs", Context.MODE_PRIVATE).edit()
            .putString("conversion_offer_items_config",
                """[{"type":"coins","amount":100},{"type":"pack","pack_id":"1042","sku":"conversion_pack"}]""")
            .commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        activity.navigation.showBraneDorNew(offers2.OfferType.values()[0])
        idleUntil { fm.fragments.any { it is BraneDorNewFragment && it.view != null } }

        val offer = fm.fragments.filterIsInstance<BraneDorNewFragment>().single()
        idleUntil { OfflineStart.texts(offer.requireView()).contains("0.99 USD") }

        activity.navigation.showBraneDorNewReward(ConversionRewardType.COINS, RewardValue(100), null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, fm.fragments.filterIsInstance<ConversionNewRewardFragment>().size)
    }
}
