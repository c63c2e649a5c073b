package com.evrito.feature.offerssystem.presentation.conversionnew

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import androidx.core.graphics.ColorUtils
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.offers.conversion.ConversionRewardType
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.gp.R
import conversion.reward.ConversionNewRewardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        idleUntil { "0.99 USD" in OfflineStart.texts(offer.requireView()) }

        // The first card as a phone shows it: one button, on the screen, the whole card on the screen, each button with a word, none a placeholder's.
        val first = OfflineStart.views(offer.requireView()).filterIsInstance<BraneDorNewRewardsHolder.BraneDorNewRewardView>().first()
        val shown = OfflineStart.views(first).filter { it is Button && it.isShown }
        val screen = Rect(0, 0, first.rootView.width, first.rootView.height)
        assertTrue(shown.size == 1 && screen.contains(OfflineStart.box(shown[0])) && screen.contains(OfflineStart.box(first)))
        assertTrue(OfflineStart.views(offer.requireView()).none { it is Button && it.isShown && (it.text.isBlank() || it.text.toString() in listOf("Blue", "Green", "Anchor for lock")) })

        // The offer's frame: its title reads, and the title, the cards' list and the close button lie in the window, none over another.
        val root = offer.requireView()
        idleUntil { !root.rootView.isLayoutRequested }
        val title = root.findViewById<TextView>(R.id.title)
        assertTrue(title.isShown && title.text.isNotBlank())
        // On the offer's page, which covers the home under it (it had none: the title and counts lay grey over the dimmed home).
        val page = root.rootView.let { w -> Bitmap.createBitmap(w.width, w.height, Bitmap.Config.ARGB_8888).also { w.draw(Canvas(it)) } }
        val under = OfflineStart.box(title).let { page.getPixel(it.left - 4, it.centerY()) }
        assertTrue(Color.alpha(under) == 255 && ColorUtils.calculateContrast(title.currentTextColor, under) >= 4.5)
        val frame = listOf<View>(title, root.findViewById(R.id.rewards_holder), root.findViewById(R.id.close_btn)).map { OfflineStart.box(it) }
        assertTrue(frame.all { !it.isEmpty && OfflineStart.box(root.rootView).contains(it) })
        assertTrue(frame.none { a -> frame.any { it !== a && Rect.intersects(it, a) } })
        // The offer's progress: a horizontal bar, not a spinner, filled to the share its count reads (e.g. 0/2).
        val bar = root.findViewById<ProgressBar>(R.id.progress)
        val count = root.findViewById<TextView>(R.id.progress_count)
        idleUntil { "/" in count.text }
        val (done, of) = count.text.split("/").map { it.trim().toInt() }
        assertTrue(bar.isShown && !bar.isIndeterminate && bar.width > bar.height)
        assertEquals(100 * done / of, bar.progress)
        // The pack card's sale badge, as wide as it is high (it spanned the card), reads each of its texts on one line.
        val badge = OfflineStart.views(root).filterIsInstance<BraneDorNewRewardsHolder.BraneDorNewRewardView>().map { it.findViewById<View>(R.id.badge) }.first { it.isShown }
        assertEquals(badge.height, badge.width)
        for (t in listOf(R.id.coinsBadgeText1, R.id.coinsBadgeText2).map { badge.findViewById<TextView>(it) }) {
            assertTrue(t.text.toString(), t.isShown && t.lineCount == 1)
        }

        activity.navigation.showBraneDorNewReward(ConversionRewardType.COINS, RewardValue(100), null)
        // Its card shows the coins for a moment, then flies them to the counter.
        fun amount() = fm.fragments.filterIsInstance<ConversionNewRewardFragment>().singleOrNull()?.view
            ?.let { v -> ArrayList<View>().also { v.findViewsWithText(it, "100", View.FIND_VIEWS_WITH_TEXT) }.singleOrNull { (it as? TextView)?.text?.toString() == "100" } }
        idleUntil { amount()?.let { it.isShown && it.width > 0 } == true }
        // On the screen, on its card's face, clear of the card's coin.
        val card = amount()!!.parent as View
        assertTrue(Rect(0, 0, card.rootView.width, card.rootView.height).contains(OfflineStart.box(card)))
        assertTrue(card.findViewById<View>(R.id.front_bg).let { it.isShown && OfflineStart.box(it).contains(OfflineStart.box(amount()!!)) })
        assertTrue(!Rect.intersects(OfflineStart.box(amount()!!), OfflineStart.box(card.findViewById(R.id.reward_icon))))
        assertEquals(1, fm.fragments.filterIsInstance<ConversionNewRewardFragment>().size)
    }
}
