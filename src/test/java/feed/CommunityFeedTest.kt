package feed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.feed.DateHeaderFeedAdapter
import app.feed.FeedItem
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedOrder
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.social.objects.ShareWorldSetting
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.gp.R
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class CommunityFeedTest {
    @Test
    fun feedOpensOnTheBestTabWithItsTabsAndPuzzleList() {
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        // A puzzle of the newest, as a feed load stores it.
        val fed = SoPuzzle("u1", "", "https://feed.example/p1.jpg", "p1", "fb", "Harbour", false, 3, ShareWorldSetting(true), null, emptyList(), 4, 0L, 0L)
        OfflineStart.db { runBlocking { it.saveSocialFeed(true, FeedType.BEST_NEWEST, null, listOf(fed), listOf(FeedOrder("p1", 0))) } }
        // A downloaded puzzle (stored with its local puzzle) not yet solved, whose picture is hidden until it is.
        val local = com.rentania.mpuzzle.android.PlayKit.packPuzzle()
        val downloaded = SoPuzzle("u2", "", "https://feed.example/p2.jpg", "p2", "fb", "Meadow", false, 1, ShareWorldSetting(true), null, emptyList(), 0, 0L, 0L)
            .apply { norsaTiaId = local.id; packageId = local.parent.id; isMaskedByDefault = true }
        OfflineStart.db { it.saveSoPuzzles(listOf(downloaded)) }
        // The home's Feed tab, tapped, opens the feed on its newest puzzles.
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        OfflineStart.online()
        OfflineStart.tap(activity.contentFragment.requireView().findViewById(R.id.navigation_item_feed))
        fun tabs() = (activity.contentFragment as? FeedFragment)?.view?.findViewById<RecyclerView>(com.rentania.mpuzzle.gp.R.id.feed_tabs)
        // The tab list shows its tabs on the screen.
        idleUntil { tabs()?.let { it.isShown && it.childCount > 0 && it.getChildAt(0).isShown && it.getChildAt(0).width > 0 } == true }

        val feed = activity.contentFragment as FeedFragment
        assertTrue(tabs()!!.adapter!!.itemCount > 0)
        // The newest list shows its first row on the screen.
        val list = feed.childFragmentManager.findFragmentByTag("BESTNEWEST")?.view?.findViewById<RecyclerView>(com.rentania.mpuzzle.gp.R.id.feed_puzzles)
        assertNotNull(list)
        idleUntil { list!!.childCount > 0 && list.getChildAt(0).getGlobalVisibleRect(Rect()) }
        // The stored puzzle's cell: its picture fills the cell (it was a 40dp box under the marks) and its
        // completed mark has a picture.
        fun cell() = (0 until list!!.adapter!!.itemCount).firstOrNull { list.adapter!!.getItemViewType(it) == FeedItem.ItemType.PUZZLE.ordinal }
            ?.let { list.findViewHolderForAdapterPosition(it)?.itemView }
        idleUntil { cell()?.let { it.width > 0 } == true }
        val cell = cell()!!
        val image = cell.findViewById<View>(com.rentania.mpuzzle.gp.R.id.image)
        assertTrue("${image.width}x${image.height} in ${cell.width}x${cell.height}", image.width == cell.width && image.height == cell.height)
        assertNotNull(cell.findViewById<ImageView>(com.rentania.mpuzzle.gp.R.id.completedIcon).drawable)
        // The tabs' names and the filter's name read on the feed's background, 4.5:1 at least against the colour
        // most of each box shows (they drew 54% black on the pink, 3.6:1).
        val root = activity.window.decorView
        val page = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888).also { root.draw(android.graphics.Canvas(it)) }
        val names = (0 until tabs()!!.childCount).map { tabs()!!.getChildAt(it).findViewById<android.widget.TextView>(com.rentania.mpuzzle.gp.R.id.text) } +
            list!!.rootView.findViewById<android.widget.TextView>(com.rentania.mpuzzle.gp.R.id.feed_btn_filter_text)
        assertTrue(names.last().isShown)
        for (t in names.filter { it.isShown && it.text.isNotEmpty() }) {
            val b = OfflineStart.box(t)
            val behind = (b.left until b.right).flatMap { x -> (b.top until b.bottom).map { page.getPixel(x, it) } }.groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key
            val ratio = androidx.core.graphics.ColorUtils.calculateContrast(t.currentTextColor, behind)
            assertTrue("${t.text} $ratio", ratio >= 4.5)
        }

        // The Downloads tab shows the downloaded puzzle's cell under its hidden mark (the mask had no picture, so
        // the unsolved picture showed through): the rendered cell reads the mark's colour across it (drawn alone: a page's
        // fade-in runs only on the frames a device draws).
        val tab = (0 until tabs()!!.childCount).map { tabs()!!.getChildAt(it) }
            .first { v -> ArrayList<View>().also { v.findViewsWithText(it, "Downloads", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        OfflineStart.tap(tab)
        fun masked() = feed.childFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(com.rentania.mpuzzle.gp.R.id.feed_puzzles) }
            .firstOrNull { it.isShown && it !== list }?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { it.width > 0 && it.findViewById<View>(com.rentania.mpuzzle.gp.R.id.hidden_mask) != null } }
        idleUntil { masked()?.isShown == true }
        val maskCell = masked()!!
        val shot = Bitmap.createBitmap(maskCell.width, maskCell.height, Bitmap.Config.ARGB_8888).also { maskCell.draw(Canvas(it)) }
        val mark = androidx.core.content.ContextCompat.getDrawable(activity, com.rentania.mpuzzle.gp.R.drawable.social_puzzle_hidden)!!
        val markColour = android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888).also { mark.setBounds(0, 0, 48, 48); mark.draw(android.graphics.Canvas(it)) }.getPixel(24, 24)
        for ((fx, fy) in listOf(0.25f to 0.5f, 0.75f to 0.5f, 0.5f to 0.2f)) {
            val seen = shot.getPixel((maskCell.width * fx).toInt(), (maskCell.height * fy).toInt())
            assertTrue("%08x at %s,%s is not the mark's %08x".format(seen, fx, fy, markColour), listOf(16, 8, 0).all { s -> Math.abs((seen shr s and 255) - (markColour shr s and 255)) <= 8 })
        }
    }

    @Test
    fun feedTabShowsTheNewestPuzzlesBesideTheirDateAndTheFilterReordersThem() {
        // Two puzzles as feed loads store them, shared and moved now (in ms: SocialMapper stores the server's seconds times 1000),
        // each with its own picture served here: the newest feed has p2 first, the week's best p1.
        val colours = mapOf("p1" to Color.RED, "p2" to Color.BLUE)
        for ((id, c) in colours) LocalServer.answers["/$id/icon_medium.jpg"] = {
            MockResponse().setBody(okio.Buffer().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(c) }.compress(Bitmap.CompressFormat.PNG, 100, it.outputStream()) })
        }
        val now = System.currentTimeMillis()
        val fed = colours.keys.map { SoPuzzle("u1", "", "${LocalServer.url}$it/", it, "fb", it, false, 3, ShareWorldSetting(true), null, emptyList(), 4, now, now) }
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.db { runBlocking {
            it.saveSocialFeed(true, FeedType.BEST_NEWEST, null, fed, listOf(FeedOrder("p2", 0), FeedOrder("p1", 1)))
            it.saveSocialFeed(true, FeedType.BEST_WEEK, null, fed, listOf(FeedOrder("p1", 0), FeedOrder("p2", 1)))
        } }
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        // With the network up the feed asks its server and, as that fails, shows what is stored.
        OfflineStart.online()
        OfflineStart.tap(activity.contentFragment.requireView().findViewById(R.id.navigation_item_feed))
        idleUntil { activity.contentFragment is FeedFragment }
        val feed = activity.contentFragment as FeedFragment
        val screen = OfflineStart.box(activity.window.decorView)
        // The colours at the centres of the puzzle cells wholly on the screen, in the list's order (column by column,
        // top down), none while two overlap. A cell is drawn alone: a page's fade-in runs only on the frames a device draws.
        fun seen(tag: String) = feed.childFragmentManager.findFragmentByTag(tag)?.view?.findViewById<RecyclerView>(R.id.feed_puzzles)?.let { list ->
            (0 until list.childCount).map(list::getChildAt).filter { list.getChildViewHolder(it).itemViewType == FeedItem.ItemType.PUZZLE.ordinal && screen.contains(OfflineStart.box(it)) }
                .sortedWith(compareBy({ OfflineStart.box(it).left }, { OfflineStart.box(it).top }))
                .takeIf { c -> c.none { a -> c.any { it !== a && Rect.intersects(OfflineStart.box(a), OfflineStart.box(it)) } } }
                ?.map { c -> Bitmap.createBitmap(c.width, c.height, Bitmap.Config.ARGB_8888).also { c.draw(Canvas(it)) }.getPixel(c.width / 2, c.height / 2) }
        }
        // The feed opens on the newest puzzles, their date's header beside them (it had filled the list, the cells a
        // screen to its right), the cells apart (the list under the tabs had less than their three rows' height).
        idleUntil { seen("BESTNEWEST") == listOf(Color.BLUE, Color.RED) }
        // Their one date header reads today's date, whole on the screen left of them (moved at 0 they read "6 DECADES AGO"),
        // its line (date_icon, which the code shows) drawn under the date.
        val rows = feed.childFragmentManager.findFragmentByTag("BESTNEWEST")!!.requireView().findViewById<RecyclerView>(R.id.feed_puzzles)
            .let { l -> (0 until l.childCount).map(l::getChildAt).groupBy { l.getChildViewHolder(it).itemViewType } }
        val date = rows[FeedItem.ItemType.DATE.ordinal]!!.single().findViewById<TextView>(R.id.date_title)
        assertEquals("TODAY", date.text.toString())
        val line = OfflineStart.box((date.parent as View).findViewById(R.id.date_icon))
        assertTrue("$line", !line.isEmpty && line.top >= OfflineStart.box(date).bottom)
        assertTrue(screen.contains(OfflineStart.box(date)) && rows[FeedItem.ItemType.PUZZLE.ordinal]!!.all { OfflineStart.box(date).right < OfflineStart.box(it).left })
        // The filter opens its options (its list had no size); "Best this week" puts p1 first.
        OfflineStart.tap(feed.requireView().findViewById(R.id.feed_btn_filter))
        fun option() = activity.supportFragmentManager.allFragments().filterIsInstance<FeedFilterDialog>().firstOrNull()?.view
            ?.let { v -> ArrayList<View>().also { v.findViewsWithText(it, "Best this week", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()?.parent as? View }
        idleUntil { option()?.let { it.isShown && it.height > 0 } == true }
        // It lies under the filter's name, centred on it (the name sat at the row's start, the popup mid-screen).
        val word = feed.requireView().findViewById<View>(R.id.feed_btn_filter_text)
        fun at(v: View) = IntArray(2).also(v::getLocationOnScreen)
        val window = option()!!.rootView
        idleUntil { at(window)[1] >= at(word)[1] + word.height }
        assertEquals(at(word)[0] + word.width / 2f, at(window)[0] + window.width / 2f, 1f)
        // Its arrow points at the name's centre (the arrow's margin was set with no new layout: it stayed at the left).
        val arrow = window.findViewById<View>(R.id.feed_filter_arrow)
        idleUntil { at(arrow)[0] + arrow.width / 2 == at(window)[0] + window.width / 2 }
        // Its four options read in order, each row whole on the screen, its name 4.5:1 on the row's colour in the rendered window.
        val shot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val names = OfflineStart.views(window).filterIsInstance<TextView>()
        assertEquals(listOf("Newest", "Best this week", "Best this month", "Best of all time"), names.map { it.text.toString() })
        for (t in names) {
            val at = IntArray(2).also { (t.parent as View).getLocationOnScreen(it) }
            assertTrue(t.text.toString(), screen.contains(Rect(at[0], at[1], at[0] + (t.parent as View).width, at[1] + (t.parent as View).height)))
            val b = OfflineStart.box(t)
            val behind = (b.left until b.right).flatMap { x -> (b.top until b.bottom).map { shot.getPixel(x, it) } }.groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key
            assertTrue("${t.text}", androidx.core.graphics.ColorUtils.calculateContrast(t.currentTextColor, behind) >= 4.5)
        }
        OfflineStart.tap(option()!!)
        idleUntil { seen("BESTBEST_WEEK") == listOf(Color.RED, Color.BLUE) }
    }

    @Test
    fun newestPuzzlesArrivingAfterTheListIsShownCountTheirDateHeaderAsANewRow() {
        // The newest feed's adapter, its list begun (the add button alone), as the list shown on screen counts its rows.
        val adapter = DateHeaderFeedAdapter(RuntimeEnvironment.getApplication()).apply { needDateHeaders = true; initAdapter() }
        var rows = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { rows = adapter.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { rows += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { rows -= itemCount }
        })
        val now = System.currentTimeMillis()
        // A page of today's puzzles comes in: they and their date header are added.
        adapter.insertData(listOf(SoPuzzle("u1", "", "https://feed.example/p1/", "p1", "fb", "p1", false, 3, ShareWorldSetting(true), null, emptyList(), 4, now, now)))

        assertEquals(3, adapter.itemCount)
        assertEquals(adapter.itemCount, rows)
    }
}
