package com.evrito.feature.beldavex.presentation.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.toSize
import com.evrito.feature.beldavex.presentation.buyticket.BeldaVexBuyGoldTicketDialog
import com.evrito.feature.beldavex.presentation.purchased.BeldaVexPurchaseSuccessDialog
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.collectevent.ui.tab.BeldaVexNavigationTab
import com.rentania.mpuzzle.android.idleUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import testutil.composeNodes
import testutil.composeTexts
import testutil.cutTexts

/** The season pass's gold ticket, bought from the track: a class of its own, so that it runs in a JVM apart from the track's tests. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class BeldaVexBuyGoldTicketTest {
    @Test
    fun theTracksBuyOpensTheGoldTicketWhoseGiftsReadAndWhosePriceAsksTheStoreWhichAnswersUnpaid() {
        // The pass as the track's test feeds it, its skin with the ticket screen's texts.
        BeldaVexMainTest().feedSeasonPass()
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        fun tab() = OfflineStart.views(activity.window.decorView).filterIsInstance<BeldaVexNavigationTab>().singleOrNull()
        idleUntil { tab()?.let { it.isShown && it.width > 0 } == true }
        OfflineStart.tap(tab()!!)
        fun track() = activity.supportFragmentManager.allFragments().filterIsInstance<BeldaVexMainDialog>().singleOrNull()?.view
        // A control of a Compose screen, tapped at its centre through its window.
        fun tap(view: View, node: SemanticsNode) {
            val at = node.boundsInWindow.center
            val t = SystemClock.uptimeMillis()
            for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at.x, at.y, 0))
            }
        }
        // The control that takes a tap at the centre of a text, once both are laid out: the last that lies there.
        fun button(view: View, text: String): SemanticsNode? {
            val at = composeNodes(view, merged = false).firstOrNull { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }?.boundsInWindow?.center
            return composeNodes(view).lastOrNull { SemanticsActions.OnClick in it.config && at != null && it.boundsInWindow.contains(at) }
        }
        // The host draws no window by itself: the test draws the one it reads as the screen would each frame, which lays
        // out what a screen's Compose changed (without it, the price that came after the screen's first frame stayed unplaced).
        val frame = Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, Bitmap.Config.ARGB_8888)
        fun drawn(view: View) = view.also { it.rootView.draw(Canvas(frame)) }
        idleUntil { track()?.let { button(drawn(it), "Buy") } != null }
        tap(track()!!, button(track()!!, "Buy")!!)
        fun ticket() = activity.supportFragmentManager.allFragments().filterIsInstance<BeldaVexBuyGoldTicketDialog>().singleOrNull()?.view
        // The ticket's screen opens with the store's price on its button.
        idleUntil { ticket()?.let { listOf("Bonus gift:", "Exclusive\nset").all { t -> t in composeTexts(it) } && button(drawn(it), "0.99 USD") != null } == true }
        val view = ticket()!!
        fun node(text: String) = composeNodes(view, merged = false).single { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // Boxes as laid out, not cut to the boxes around them.
        fun box(info: LayoutInfo) = Rect(info.coordinates.positionInWindow(), info.coordinates.size.toSize())
        fun Rect.holds(r: Rect) = left <= r.left + 0.5f && top <= r.top + 0.5f && r.right <= right + 0.5f && r.bottom <= bottom + 0.5f
        fun holders(info: LayoutInfo) = generateSequence(info.parentInfo) { it.parentInfo }.toList()
        fun around(vararg texts: String) = texts.map { holders(node(it).layoutInfo) }.reduce { a, b -> a.filter { it in b } }.first()
        // The card holds the title and the price; the gifts' panel holds its title and both gifts.
        val card = box(around("Golden ticket", "0.99 USD"))
        val panel = box(around("Bonus gift:", "Exclusive\nbackground", "Exclusive\nset"))
        // Each gift's description has a size inside its panel, the panel inside the card (an image of 160dp, the gap and
        // a 240dp text in the panel's 240dp row left the descriptions 0 wide), its text whole.
        for (gift in listOf("Exclusive\nbackground", "Exclusive\nset")) {
            val description = box(node(gift).layoutInfo)
            assertTrue("$gift $description $panel", description.width > 0 && description.height > 0 && panel.holds(description))
        }
        assertTrue("$panel $card", card.holds(panel))
        assertEquals(emptyList<String>(), cutTexts(view))
        // The price's button stands on the card's foot as the screen places it (its upper half on the card, the lower below),
        // within the card's width and under the gifts' panel (the panel ran to the card's foot, under the button).
        val price = button(view, "0.99 USD")!!
        val button = box(price.layoutInfo)
        assertTrue("$button $panel $card", card.left <= button.left && button.right <= card.right && panel.bottom <= button.top && button.top < card.bottom)

        // The price, tapped online, asks the store for the ticket; the store answers unpaid, and no ticket is granted:
        // the ticket's screen stays, no purchase's success shows and the store holds no purchase.
        val answers = mutableListOf<PurchaseState>()
        CoroutineScope(Dispatchers.Unconfined).launch { activity.billingSystem.purchaseStateFlow.collect { answers.add(it) } }
        OfflineStart.online()
        tap(view, price)
        idleUntil { answers.isNotEmpty() }
        assertEquals(listOf(PurchaseState.PurchaseStateIdle), answers)
        OfflineStart.idle()
        assertTrue(ticket()!!.isShown && activity.supportFragmentManager.allFragments().none { it is BeldaVexPurchaseSuccessDialog })
        assertTrue(activity.billingSystem.getPurchasedItems().isEmpty())
        // Closed, the ticket's screen gives way to the track, which still offers Buy: the player has no ticket.
        tap(view, composeNodes(view).last { SemanticsActions.OnClick in it.config })
        idleUntil { ticket() == null && "Buy" in composeTexts(track()!!) }
    }
}
