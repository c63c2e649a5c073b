package com.rentania.mpuzzle.android.game.fragments.topbar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNavigationTab
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.gp.R
import offer.BraneDorDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class TopBarTest {
    @Test
    fun packsScreenTopBarShowsTheCoinsAndOpensTheMenu() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        // The conversion offer over the home holds its cards (its coins and packs) in an area of its own, in the window,
        // once its intro has run (the buy button takes taps): its title above the cards, above the buy button (the title lay at the foot).
        fun cards() = activity.supportFragmentManager.allFragments().filterIsInstance<BraneDorDialogFragment>().singleOrNull()?.view?.findViewById<View>(R.id.cards_container)
        fun view(id: Int) = (cards()!!.parent as View).findViewById<View>(id)
        idleUntil { cards()?.let { it.isShown && !it.isLayoutRequested && "10000" in OfflineStart.texts(it) && view(R.id.buy).hasOnClickListeners() } == true }
        val (title, area, buy) = listOf(R.id.title, R.id.cards_container, R.id.buy).map { OfflineStart.box(view(it)) }
        assertTrue(!area.isEmpty && title.bottom <= area.top && area.bottom <= buy.top && listOf(title, area, buy).all { OfflineStart.box(cards()!!.rootView).contains(it) })
        // Its coins card holds the coins layout, a coins picture over the amount (it drew a pack card's, with no picture).
        val coinsCard = view(R.id.card_coins)
        assertTrue(coinsCard.findViewById<View>(R.id.package_container) == null && coinsCard.findViewById<ImageView>(R.id.image).drawable != null)
        // The cards' row stands in the frame's middle, as high as its cards (they filled the frame from its top, the coins in its corner over
        // an empty middle), a pack card showing its placeholder picture beside the coins.
        val (frame, row) = listOf(R.id.border, R.id.cards_container).map { OfflineStart.box(view(it)) }
        assertTrue(abs(row.centerY() - frame.centerY()) < frame.height() / 8 && row.height() < frame.height() / 2 && view(R.id.card_package_1).findViewById<ImageView>(R.id.image).drawable != null)
        // A pack card names what its amount counts, under it on the card (its reward text was empty).
        val packCard = view(R.id.card_package_1)
        val reward = packCard.findViewById<TextView>(R.id.reward_text)
        assertTrue(reward.isShown && reward.text.toString() == activity.getString(R.string.conversion_offer_puzzles) && OfflineStart.box(packCard).contains(OfflineStart.box(reward)))
        // In its first step the offer shows no refuse button (the code shows it only in the second step, once the time is over).
        assertFalse(view(R.id.refuse).isShown)
        OfflineStart.closeConversionOffer(activity)

        val topBar = activity.findViewById<ViewGroup>(R.id.coins_root)
        assertEquals(View.VISIBLE, topBar.visibility)
        val coins = activity.findViewById<View>(R.id.coins_layout).findViewById<TextView>(R.id.value)
        assertEquals(CoinsManager.getInstance().coinsCount.toString(), coins.text.toString())

        // Each text a player reads in the bar stands on one line, on the screen; the level's number
        // shows over the level control, and the menu button lies on the screen.
        val level = activity.findViewById<View>(R.id.tickets_layout).findViewById<TextView>(R.id.value)
        val bar = topBar.parent as ViewGroup
        // The bar laid out once its texts are set (the title comes after the level, and waits for a layout pass).
        idleUntil { level.isShown && level.text.isNotEmpty() && !bar.isLayoutRequested && OfflineStart.views(bar).none { it.isShown && it.isLayoutRequested } }
        val texts = OfflineStart.views(bar).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }
        assertTrue(coins in texts && level in texts)
        val screen = OfflineStart.box(activity.window.decorView)
        for (t in texts) {
            assertEquals(t.text.toString(), 1, t.lineCount)
            assertTrue(t.text.toString(), screen.contains(OfflineStart.box(t)))
        }
        assertTrue(OfflineStart.box(activity.findViewById(R.id.level_root)).contains(OfflineStart.box(level)))
        val settings = activity.findViewById<View>(R.id.settings_root)
        assertTrue(screen.contains(OfflineStart.box(settings)))

        // Row 2 holds the screen's title and no control that does nothing: what takes a tap there answers it.
        val row2 = OfflineStart.views(bar).filter { it.isShown && OfflineStart.box(it).top >= OfflineStart.box(settings).bottom }
        assertTrue(activity.findViewById<View>(R.id.package_selector_topbar_title) in row2)
        for (v in row2.filter { it.isClickable || it is EditText }) {
            assertTrue(v.toString(), v.hasOnClickListeners())
        }
        // The coin and level icons show a picture.
        for (icon in listOf(R.id.coins_layout, R.id.tickets_layout).map { activity.findViewById<View>(it).findViewById<ImageView>(R.id.icon) }) {
            assertTrue(icon.isShown && icon.drawable != null)
        }
        // The coin count stands centred on its coin's row (it sat at the row's top).
        assertEquals(OfflineStart.box(activity.findViewById<View>(R.id.coins_layout).findViewById(R.id.icon)).centerY().toFloat(), OfflineStart.box(coins).centerY().toFloat(), 2f)
        // So does the level's text on its icon's row.
        assertEquals(OfflineStart.box(activity.findViewById<View>(R.id.tickets_layout).findViewById(R.id.icon)).centerY().toFloat(), (OfflineStart.box(level).top + level.totalPaddingTop + level.layout.height / 2).toFloat(), 2f)

        // The conversion offer's tab on the home counts its time down as a clock (its format string had
        // no specifiers: the pill read the string's name).
        fun pill() = OfflineStart.views(activity.window.decorView).filterIsInstance<BraneDorNavigationTab>().firstOrNull { it.isShown && it.width > 0 }
            ?.findViewById<TextView>(R.id.timer_text)
        idleUntil { pill()?.text?.isNotEmpty() == true }
        assertTrue(pill()!!.text.toString(), Regex("""\d{2}:\d{2}:\d{2}""").matches(pill()!!.text))
        assertTrue(screen.contains(OfflineStart.box(pill()!!)))

        // The coin count, the level ("No level": it was the theme's 87% black, 4.25:1 on the green) and the screen's title read on the bar:
        // the colour most of each box shows contrasts with its text, as drawn over it, 4.5:1 at least.
        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        for (t in listOf(coins, level, activity.findViewById<TextView>(R.id.collection_name))) {
            val b = OfflineStart.box(t)
            val behind = (b.left until b.right).flatMap { x -> (b.top until b.bottom).map { shot.getPixel(x, it) } }
                .groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key
            val contrast = ColorUtils.calculateContrast(ColorUtils.compositeColors(t.currentTextColor, behind), behind)
            assertTrue("${t.text} $contrast", contrast >= 4.5)
        }

        // The menu's shown items lie in its window one under another, in the layout's order, none at 0 height
        // (they stood stacked up from the bottom, taller than the window, the invitation's "+1000" at 0 height).
        val menu = OfflineStart.menu(activity)
        val items = menu.findViewById<ViewGroup>(R.id.menu_items).let { l -> (0 until l.childCount).map(l::getChildAt) }.filter { it.isShown }
        items.zipWithNext { a, b -> assertTrue("$a $b", OfflineStart.box(a).bottom <= OfflineStart.box(b).top) }
        for (v in items.flatMap(OfflineStart::views).filter { it.isShown }) assertTrue("$v", v.height > 0 && OfflineStart.box(menu.rootView).contains(OfflineStart.box(v)))
    }

    @Test
    fun homeShowsItsNavigationAndEventsIconsWhereAPlayerMeetsThem() {
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        val home = activity.contentFragment.requireView()
        val screen = OfflineStart.box(activity.window.decorView)

        // The bottom navigation's tabs each show their picture and name; no tab shows an attention mark with nothing new.
        val tabs = listOf(R.id.navigation_item_shop, R.id.navigation_item_daily, R.id.navigation_item_feed,
            R.id.navigation_item_goals, R.id.navigation_item_my_collection).map { home.findViewById<View>(it) }
        idleUntil { tabs.all { it.isShown && it.width > 0 } }
        for (tab in tabs) {
            assertTrue(tab.findViewById<ImageView>(R.id.icon).let { it.isShown && it.drawable != null })
            assertTrue(tab.findViewById<TextView>(R.id.tab_name).let { it.isShown && it.text.isNotEmpty() })
            assertFalse(tab.findViewById<View>(R.id.notification)?.isShown == true)
        }
        // Each tab is named in plain words (they read the strings' generated names, "Navigation tab shop").
        assertEquals(listOf("Shop", "Daily", "Feed", "Goals", "My collection"), tabs.map { it.findViewById<TextView>(R.id.tab_name).text.toString() })
        // No product is on sale: the shop tab's sale ribbon, picture and text, is gone.
        idleUntil { listOf(R.id.sale_ribbon, R.id.sale_ribbon_text).none { tabs[0].findViewById<View>(it).isShown } }
        // The old selector's views (a name field, a cloud button, tabs stacked down past the foot) show nowhere.
        val showcase = OfflineStart.views(home.findViewById(R.id.content_holder)).toSet()
        for (v in OfflineStart.views(home).filter { it.isShown && it !in showcase }) {
            assertTrue(v.toString(), screen.contains(OfflineStart.box(v)) && v !is EditText)
        }
        // The events icons stand at the screen's end, over the showcase's foot and clear of its middle; a timer under its icon.
        val events = home.findViewById<ViewGroup>(R.id.ps_content)
        for (table in listOf(R.id.big_icons_a, R.id.big_icons_b).map { events.findViewById<View>(it) }) {
            assertTrue(OfflineStart.box(table).left >= screen.centerX())
        }
        val icon = events.findViewById<View>(R.id.offer_icon)
        assertTrue(icon.isShown)
        assertEquals(OfflineStart.box(icon).bottom, OfflineStart.box(events.findViewById(R.id.timer_text)).top)
        // The showcase's grid ends where the events icons' column begins: no icon covers a card.
        idleUntil { !home.isLayoutRequested }
        val grid = OfflineStart.box(home.findViewById<View>(R.id.content_holder).findViewById(R.id.recycler_view))
        for (table in listOf(R.id.big_icons_a, R.id.big_icons_b).map { OfflineStart.box(events.findViewById(it)) }) {
            assertFalse("$grid $table", Rect.intersects(grid, table))
        }
    }

    @Test
    @Config(qualifiers = "w740dp-h360dp-land-xhdpi")
    fun homeHeldSidewaysShowsItsEventsIconsBelowTheTopBar() {
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        // The events icons' column, taller than the room between the bar and the navigation, had risen under the bar: the random box's top hidden.
        val box = activity.contentFragment.requireView().findViewById<View>(R.id.randombox_btn_box)
        idleUntil { box.isShown && box.width > 0 && !box.isLayoutRequested }
        assertTrue(OfflineStart.box(box).top >= OfflineStart.box(activity.findViewById(R.id.top_bar_container)).bottom)
    }
}
