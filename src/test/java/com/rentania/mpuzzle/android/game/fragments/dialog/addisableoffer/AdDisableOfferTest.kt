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

        // Each card names its puzzle offer, drawn white in its box on the window (the label was empty).
        val shot = android.graphics.Bitmap.createBitmap(view.rootView.width, view.rootView.height, android.graphics.Bitmap.Config.ARGB_8888).also { view.rootView.draw(android.graphics.Canvas(it)) }
        for (card in listOf(R.id.subscription_offer, R.id.velno_nix)) {
            val label = view.findViewById<android.view.View>(card).findViewById<TextView>(R.id.puzzle_offer_label)
            val b = OfflineStart.box(label)
            assertTrue(label.isShown && label.text.toString() == activity.getString(R.string.puzzles_from_your_photo) && OfflineStart.box(view.rootView).contains(b))
            assertTrue((b.left until b.right).any { x -> (b.top until b.bottom).any { shot.getPixel(x, it) == android.graphics.Color.WHITE } })
            // Its icon above shows a picture with a size (it had none: an empty gap).
            val icon = view.findViewById<android.view.View>(card).findViewById<android.widget.ImageView>(R.id.puzzle_offer_icon)
            assertTrue(icon.isShown && icon.drawable.intrinsicWidth > 0 && OfflineStart.box(icon).let { it.width() > 0 && it.bottom <= b.top && shot.getPixel(it.centerX(), it.centerY()) == android.graphics.Color.WHITE })
        }

        tap(view.findViewById<android.view.View>(R.id.velno_nix).findViewById(R.id.buy_button), ms = 100)
        assertNotNull(offer())

        tap(view.findViewById(R.id.close_button), ms = 100)
        assertNull(offer())
    }
}
