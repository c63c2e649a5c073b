package app.milaren

import android.widget.TextView
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.coins.CoinsManager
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
import com.rentania.mpuzzle.gp.R

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class BuyCoinsTest {
    @Test
    fun coinsPopupListsThePacksWithTheStorePriceAndAPackPurchaseIsAnsweredUnpaid() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        val coinsBefore = CoinsManager.getInstance().coinsCount
        val answers = mutableListOf<PurchaseState>()
        CoroutineScope(Dispatchers.Unconfined).launch { activity.billingSystem.purchaseStateFlow.collect { answers.add(it) } }

        // The store's purchase needs the network: the device is online when the player taps the top bar's coins.
        OfflineStart.online()
        OfflineStart.tap(activity.findViewById(R.id.coins_root))
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<BuyCoinsFragment>().singleOrNull()
        idleUntil { popup()?.view != null }
        val popup = popup()!!
        // The header's title reads "Coins bank" on its band (the top showed only the close's placeholder).
        val header = popup.vb.header
        val title = header.root.findViewById<TextView>(R.id.title)
        assertTrue(title.isShown && title.text == "Coins bank" && header.header.drawable != null && title.bottom <= header.header.bottom)
        // The popup is a page (popup_bg) filling the window: the header at its top, the close at the band's top end,
        // the list of packs straight under the header down to the foot (the generated stack had no page, so the packs
        // lay over the home, and put the list at a fixed 80dp from the top).
        val page = popup.vb.root
        idleUntil { page.height > 0 && !page.isLayoutRequested }
        val (pageBox, headerBox, closeBox, listBox) = listOf(page, header.root, header.closeIcon, popup.vb.recyclerView).map { OfflineStart.box(it) }
        assertTrue(page.background != null && pageBox.top == 0 && pageBox.bottom == page.rootView.height)
        assertTrue(headerBox.top == pageBox.top && closeBox.right > OfflineStart.box(title).right && closeBox.top < OfflineStart.box(title).bottom)
        assertTrue(listBox.top >= headerBox.bottom && listBox.top - headerBox.bottom <= (8 * activity.resources.displayMetrics.density).toInt() && listBox.bottom == pageBox.bottom)
        val packs = activity.billingSystem.coinsPackObservable.blockingFirst()
        // The billing's coin packs, each at the store's price, plus the free video pack and the
        // no-ads offer, which joins the list once the store answers its price.
        assertTrue(packs.isNotEmpty() && packs.all { it.price == "0.99 USD" })
        val list = popup.vb.recyclerView
        idleUntil { list.adapter!!.itemCount > packs.size + 1 }
        assertEquals(packs.size + 2, list.adapter!!.itemCount)
        val badgeTexts = mutableListOf<TextView>()
        var freeHeld: Boolean? = null
        val buttonHeights = mutableSetOf<Int>()
        // Each pack shows as a row of its own on the phone's screen, the list scrolled to it.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            idleUntil { (list.findViewHolderForAdapterPosition(position)?.itemView?.height ?: 0) > 0 }
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            // The pack's picture at the row's start, its buy button at the end, on one line (the button stood above the picture).
            val (icon, button) = listOf(R.id.icon, R.id.button).map { row.findViewById<android.view.View>(it) }
            assertTrue(icon.right <= button.left && button.top < icon.bottom && icon.top < button.bottom)
            buttonHeights += button.height
            assertTrue(row.isShown && row.top < list.height && row.bottom > 0)
            // Each pack shows its coin amount and its picture (the store's packs showed neither).
            assertTrue(row.findViewById<TextView>(R.id.title).let { it.isShown && it.text.isNotEmpty() } && (icon as android.widget.ImageView).drawable != null)
            // A shown badge lies clear of the pack's amount (they overlapped).
            val badge = row.findViewById<android.view.View>(R.id.badge)
            val amount = row.findViewById<TextView>(R.id.title)
            fun android.view.View.rect() = android.graphics.Rect(left, top, right, bottom)
            assertTrue(!badge.isShown || !android.graphics.Rect.intersects(badge.rect(), amount.rect()))
            // A shown badge is as wide as it is high, as its circle (48dp wide, its texts, "SPECIAL OFFER" too, spanned past the 40dp circle).
            assertTrue(!badge.isShown || badge.width == badge.height)
            // The free pack's "Free" lies inside its badge's circle (the circle took one line's height, 20dp, and the word spilled out).
            val text1 = row.findViewById<TextView>(R.id.coinsBadgeText1)
            if (text1.isShown && text1.text == activity.getString(R.string.coins_bank_free)) {
                val bg = row.findViewById<android.widget.ImageView>(R.id.coinsBadgeBg)
                val circle = android.graphics.RectF(bg.drawable.bounds).also { bg.imageMatrix.mapRect(it); it.offset(bg.left.toFloat(), bg.top.toFloat()) }
                val (w, fm) = text1.paint.measureText(text1.text.toString()) to text1.paint.fontMetrics
                val (x, base) = (text1.left + text1.right) / 2f to text1.top + text1.baseline.toFloat()
                freeHeld = circle.contains(android.graphics.RectF(x - w / 2, base + fm.ascent, x + w / 2, base + fm.descent))
            }
            badgeTexts += listOf(R.id.coinsBadgeText1, R.id.coinsBadgeText2, R.id.coinsBadgeSingleText).map { row.findViewById<TextView>(it) }.filter { it.isShown }
        }
        // The packs' badges (the free pack's at least) read each text on one line, the special offer's a word a line.
        assertTrue(badgeTexts.isNotEmpty() && badgeTexts.all { it.lineCount == it.text.lines().size })
        assertEquals(true, freeHeld)
        // The buy buttons are one height, the free video's with its ad icon too (the icon's picture had made it 68dp).
        assertEquals(1, buttonHeights.size)

        popup.presenter.selectCoinsPack(CoinsPack(packs.first().id, packs.first().count))
        idleUntil { answers.isNotEmpty() }

        assertEquals(listOf(PurchaseState.PurchaseStateIdle), answers)
        assertEquals(coinsBefore, CoinsManager.getInstance().coinsCount)
        assertTrue(popup.isRemoving || !popup.isAdded)
    }
}
