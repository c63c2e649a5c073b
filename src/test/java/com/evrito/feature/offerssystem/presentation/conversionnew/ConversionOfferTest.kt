package com.evrito.feature.offerssystem.presentation.conversionnew

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.offers.conversion.ConversionRewardType
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.RewardValue
import conversion.reward.ConversionNewRewardFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class ConversionOfferTest {
    @Test
    fun offerShowsItsPackAtTheStorePriceAndItsRewardPopupShows() {
        // The offer's items as the server's game config hands them over: coins, then a pack for money.
        RuntimeEnvironment.getApplication().getSharedPreferences("game_configs_prefs", Context.MODE_PRIVATE).edit()
            .putString("conversion_offer_items_config",
                """[{"type":"coins","amount":100},{"type":"pack","pack_id":"1042","sku":"conversion_pack"}]""")
            .commit()
        val activity = OfflineStart.activity()
        val fm = activity.supportFragmentManager
        activity.navigation.showBraneDorNew(offers2.OfferType.values()[0])
        idleUntil { fm.fragments.any { it is BraneDorNewFragment && it.view != null } }

        val offer = fm.fragments.filterIsInstance<BraneDorNewFragment>().single()
        idleUntil { "0.99 USD" in shownTexts(offer.requireView()) }

        activity.navigation.showBraneDorNewReward(ConversionRewardType.COINS, RewardValue(100), null)
        // Its card shows the coins for a moment, then flies them to the counter.
        idleUntil { fm.fragments.filterIsInstance<ConversionNewRewardFragment>().singleOrNull()?.view?.let { "100" in shownTexts(it) } == true }
        assertEquals(1, fm.fragments.filterIsInstance<ConversionNewRewardFragment>().size)
    }

    /** The texts the user sees: laid out, and neither they nor a parent hidden. */
    private fun shownTexts(v: View): List<String> = when {
        !v.isShown || v.width == 0 -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
