package app.events.tabs

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PackageSelectorAdapter
import app.catalog.Category
import app.catalog.FeaturedItem
import app.di4.MainComponent
import app.dto.FeaturedTarget
import app.filter.ElementClickListener
import app.packages.elements.ListItem
import app.packages.elements.SimpleProductItem
import app.packages.elements.CategoryElement
import app.puzzle.model.Offer
import app.puzzle.model.Product
import app.packages.elements.NavigationToShopElement
import app.packages.elements.UserCollectionElement
import app.packages.elements.SaleItem
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesFragment
import com.rentania.mpuzzle.android.game.fragments.shop.category.CategoryFragment
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.Date
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class BrowsePacksTest {
    private inline fun <reified T : Fragment> FragmentManager.find(): T? =
        allFragments().filterIsInstance<T>().firstOrNull { it.isResumed && it.view?.isShown == true }

    /** At a first start the ad-free offer opens over the home: the player closes it, then taps the my-packs tab. */
    private fun tapMyPacks(activity: MainActivity) {
        OfflineStart.closeFirstOffer(activity)
        val tab = activity.contentFragment!!.requireView().findViewById<View>(AppResourceIds.navigation_item_my_collection)
        OfflineStart.tap(tab, ms = 100)
    }

    private fun items(v: View?): Int = (v as? RecyclerView)?.adapter?.itemCount
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).sumOf { items(g.getChildAt(it)) } } ?: 0

    @Test
    fun homeShowsTheBundledPuzzlesAndMyPacksListsTheCollectionAndTheWayToTheShop() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        val fm = activity.supportFragmentManager
        // The showcase lists the puzzles that came with the program (the packages database).
        idleUntil { fm.find<ShowcaseFragment>()?.let { items(it.view) > 0 } == true }

        tapMyPacks(activity)
        // A new player's collection, its rows shown: the own-photos album and the way on to the shop's packs.
        idleUntil {
            val list = fm.find<PackagesFragment>()?.view?.findViewById<RecyclerView>(AppResourceIds.packages_recycler_view)
            val elements = (list?.adapter as? PackageSelectorAdapter)?.elements.orEmpty()
            list != null && list.childCount > 0 && elements.any { it is UserCollectionElement } && elements.any { it is NavigationToShopElement }
        }
        // The conversion offer has come over the home meanwhile: the player closes it first.
        OfflineStart.closeConversionOffer(activity)
        // The way to the shop, last: faded in, it shows its word, and a tap at its centre opens the shop (which needs the network).
        val list = fm.find<PackagesFragment>()!!.requireView().findViewById<RecyclerView>(AppResourceIds.packages_recycler_view)
        // The VIP subscription's card shows its picture and its name (it showed an empty box).
        val saleAt = (list.adapter as PackageSelectorAdapter).elements.indexOfFirst { it is SaleItem }
        idleUntil { list.findViewHolderForAdapterPosition(saleAt)?.itemView?.isShown == true }
        val sale = list.findViewHolderForAdapterPosition(saleAt)!!.itemView
        assertTrue(sale.findViewById<ImageView>(R.id.item_bg).drawable != null && OfflineStart.texts(sale) == listOf(activity.getString(R.string.subscribe_item)))
        // The own-photos card's slots stand in slot order (cell_10 and cell_11 had stood third and fourth), each empty slot showing its frame (they were blank).
        val grid = list.findViewHolderForAdapterPosition((list.adapter as PackageSelectorAdapter).elements.indexOfFirst { it is UserCollectionElement })!!.itemView.findViewById<android.view.ViewGroup>(R.id.cells_grid)
        assertTrue(grid.getChildAt(2).id == R.id.cell_2 && grid.getChildAt(2).findViewById<ImageView>(R.id.border).drawable != null)
        // The card shows its backing and the name its substrate (both were blank).
        assertTrue(listOf(R.id.bg, R.id.name_substrate).all { (grid.parent as View).findViewById<ImageView>(it).drawable != null })
        val at = (list.adapter as PackageSelectorAdapter).elements.indexOfFirst { it is NavigationToShopElement }
        list.scrollToPosition(at)
        idleUntil { list.findViewHolderForAdapterPosition(at)?.itemView?.let { it.isShown && it.height > 0 && it.alpha == 1f } == true }
        val shop = list.findViewHolderForAdapterPosition(at)!!.itemView
        assertEquals(listOf(activity.getString(R.string.shop_title)), OfflineStart.texts(shop))
        OfflineStart.online()
        OfflineStart.tap(shop, ms = 100)
        idleUntil { activity.contentFragment is ShopListFragment }
    }

    @Test
    fun myPacksOffersTheShopsFeaturedCategoryWhichOpensTheCategory() {
        ShadowChoreographer.setPaused(true)
        // A shop category of one pack, featured in the player's collection, as the shop's sync stores them.
        val shop = (RuntimeEnvironment.getApplication() as MainComponent).dataController
        val pack = Product(7, "pack_7", "https://shop-server.example/pack_7.png", 3, null, "Harbours", Date(), "pack", 0, false, 12, false,
            true, false, 30, 0.0, null, 0, 0, emptyList(), null, null, null, null, null, null)
        Executors.newSingleThreadExecutor().submit { runBlocking {
            shop.updateCategories(listOf(Offer(3, "Seaside", null, 1, 0, "", false, "", "", "", null, false, null, null, null)))
            shop.updateProducts(listOf(pack), false)
            shop.updateFeatured(listOf(FeaturedItem("11", "", "", "", "category", 1, FeaturedTarget.MY_COLLECTION, Category(3), null)), true)
        } }.get()
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        val fm = activity.supportFragmentManager
        idleUntil { fm.find<ShowcaseFragment>() != null }
        // A new player's home shows the tab (the single-puzzles start is on). The server's game config,
        // fetched while the home is up, turns that start off: the collection then offers the shop's
        // featured items (only online), while the tab stays for the session.
        RuntimeEnvironment.getApplication().getSharedPreferences("game_configs_prefs", 0).edit()
            .putString("start_flow_single_puzzles", """{"isEnabled":false}""").commit()
        OfflineStart.online()
        tapMyPacks(activity)

        lateinit var list: RecyclerView
        idleUntil {
            list = fm.find<PackagesFragment>()?.view?.findViewById(AppResourceIds.packages_recycler_view) ?: return@idleUntil false
            (list.adapter as? PackageSelectorAdapter)?.elements.orEmpty().any { it is CategoryElement && it.category.name == "Seaside" }
        }
        val at = (list.adapter as PackageSelectorAdapter).elements.indexOfFirst { it is CategoryElement }
        list.scrollToPosition(at)
        idleUntil { list.findViewHolderForAdapterPosition(at)?.itemView?.isShown == true }
        OfflineStart.tap(list.findViewHolderForAdapterPosition(at)!!.itemView, ms = 100)
        idleUntil { activity.contentFragment is CategoryFragment }
    }

    @Test
    fun aLongPressOnAPackRowDoesNotAlsoOpenThePack() {
        val activity = OfflineStart.activity()
        val pack = Product(7, "pack_7", "https://shop-server.example/pack_7.png", 3, null, "Harbours", Date(), "pack", 0, false, 12, false,
            true, false, 30, 0.0, null, 0, 0, emptyList(), null, null, null, null, null, null)
        val opened = mutableListOf<ListItem>()
        val held = mutableListOf<ListItem>()
        // The package list's adapter with a row whose download failed, both listeners set as the packages screen sets them.
        val adapter = PackageSelectorAdapter(false).apply {
            setOnClickPackageListener(object : ElementClickListener {
                override fun onClickElement(view: View?, item: ListItem?) { opened += item!! }
                override fun onSelectElement(view: View?, item: ListItem?) {}
            })
            setOnLongClickPackage { _, _, item -> held.add(item) }
            setElements(listOf(SimpleProductItem(pack)))
        }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.addContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        idleUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.let { it.isAttachedToWindow && it.height > 0 } == true }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The player holds a finger on the row past the long-press time, then lifts it.
        val down = SystemClock.uptimeMillis()
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, row.width / 2f, row.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200L))
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, row.width / 2f, row.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(1, held.size)
        assertEquals(emptyList<ListItem>(), opened)
    }
}
