package app.events.tabs

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PackageSelectorAdapter
import app.packages.elements.NavigationToShopElement
import app.packages.elements.UserCollectionElement
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesFragment
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseFragment
import com.rentania.mpuzzle.android.idleUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class BrowsePacksTest {
    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + if (it.host != null) all(it.childFragmentManager) else emptyList() }

    private inline fun <reified T : Fragment> FragmentManager.find(): T? =
        all(this).filterIsInstance<T>().firstOrNull { it.isResumed && it.view?.isShown == true }

    private fun items(v: View?): Int = (v as? RecyclerView)?.adapter?.itemCount
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).sumOf { items(g.getChildAt(it)) } } ?: 0

    @Test
    fun homeShowsTheBundledPuzzlesAndMyPacksListsTheCollection() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        activity.navigation.movePackageSelector(null)
        val fm = activity.supportFragmentManager
        // The showcase lists the puzzles that came with the program (the packages database).
        idleUntil { fm.find<ShowcaseFragment>()?.let { items(it.view) > 0 } == true }

        // The bottom navigation's layout is not placed yet (its items sit in one corner): clicked.
        activity.contentFragment!!.requireView().findViewById<View>(AppResourceIds.navigation_item_my_collection).performClick()
        // A new player's collection: the own-photos album and the way on to the shop's packs.
        idleUntil {
            val list = fm.find<PackagesFragment>()?.view?.findViewById<RecyclerView>(AppResourceIds.packages_recycler_view)
            val elements = (list?.adapter as? PackageSelectorAdapter)?.elements.orEmpty()
            elements.any { it is UserCollectionElement } && elements.any { it is NavigationToShopElement }
        }
    }
}
