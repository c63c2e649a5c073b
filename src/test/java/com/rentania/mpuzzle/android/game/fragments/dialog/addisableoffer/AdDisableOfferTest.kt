package com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer

import android.widget.TextView
import app.analytics.AdPlacement
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.OfflineStart.tap
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class AdDisableOfferTest {
    @Test
    fun removeAdsOfferShowsItsCoinsStaysOpenWhenBillingAnswersUnpaidAndCloses() {
        val activity = OfflineStart.activity()
        assertTrue(activity.navigation.moveDialog(DialogNavigatorImpl().getAdDisableOfferPopup(AdPlacement.GAME_MENU_NOADS)))
        val fm = activity.supportFragmentManager
        fun offer() = fm.fragments.filterIsInstance<AdDisableOfferDialog>().singleOrNull()
        idleUntil { offer()?.view?.let { it.isShown && it.width > 0 } == true }
        val view = offer()!!.requireView()

        val coins = view.findViewById<android.view.View>(R.id.velno_nix).findViewById<TextView>(R.id.coins_text)
        assertTrue(coins.isShown && coins.text.startsWith("Bonus: "))
        // The buy button comes under what it buys (the stack had it first).
        assertTrue(OfflineStart.box(coins).bottom <= OfflineStart.box(view.findViewById<android.view.View>(R.id.velno_nix).findViewById(R.id.buy_button)).top)

        tap(view.findViewById<android.view.View>(R.id.velno_nix).findViewById(R.id.buy_button), ms = 100)
        assertNotNull(offer())

        tap(view.findViewById(R.id.close_button), ms = 100)
        assertNull(offer())
    }
}
