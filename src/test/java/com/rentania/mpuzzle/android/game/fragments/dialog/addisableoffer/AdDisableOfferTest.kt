package com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer

import android.os.Looper
import android.widget.TextView
import app.analytics.AdPlacement
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdDisableOfferTest {
    @Test
    fun removeAdsOfferShowsItsCoinsStaysOpenWhenBillingAnswersUnpaidAndCloses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.navigation.moveDialog(DialogNavigatorImpl().getAdDisableOfferPopup(AdPlacement.GAME_MENU_NOADS)))
        shadowOf(Looper.getMainLooper()).idle()
        val fm = activity.supportFragmentManager
        val view = fm.fragments.filterIsInstance<AdDisableOfferDialog>().single().requireView()

        val coins = view.findViewById<android.view.View>(R.id.velno_nix).findViewById<TextView>(R.id.coins_text)
        assertTrue(coins.text.startsWith("No ads coins"))

        view.findViewById<android.view.View>(R.id.velno_nix).findViewById<android.view.View>(R.id.buy_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(fm.fragments.filterIsInstance<AdDisableOfferDialog>().singleOrNull())

        view.findViewById<android.view.View>(R.id.close_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fm.fragments.filterIsInstance<AdDisableOfferDialog>().singleOrNull())
    }
}
