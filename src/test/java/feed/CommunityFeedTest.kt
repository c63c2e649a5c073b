package feed

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import app.feed.FeedItem
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedOrder
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedSort
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedTab
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.social.objects.ShareWorldSetting
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class CommunityFeedTest {
    @Test
    fun feedOpensOnTheBestTabWithItsTabsAndPuzzleList() {
        val activity = OfflineStart.activity(offline = false)
        idleUntil { activity.contentFragment != null }
        // A puzzle of the week's best, as a feed load stores it.
        val fed = SoPuzzle("u1", "", "https://feed.example/p1.jpg", "p1", "fb", "Harbour", false, 3, ShareWorldSetting(true), null, emptyList(), 4, 0L, 0L)
        OfflineStart.db { runBlocking { it.saveSocialFeed(true, FeedType.BEST_WEEK, null, listOf(fed), listOf(FeedOrder("p1", 0))) } }
        activity.navigation.moveFeed(SocialFeedTab.BEST, FeedSort.BEST_WEEK)
        fun tabs() = (activity.contentFragment as? FeedFragment)?.view?.findViewById<RecyclerView>(com.rentania.mpuzzle.gp.R.id.feed_tabs)
        // The tab list shows its tabs on the screen.
        idleUntil { tabs()?.let { it.isShown && it.childCount > 0 && it.getChildAt(0).isShown && it.getChildAt(0).width > 0 } == true }

        val feed = activity.contentFragment as FeedFragment
        assertTrue(tabs()!!.adapter!!.itemCount > 0)
        // The week's best list shows its first row on the screen.
        val list = feed.childFragmentManager.findFragmentByTag("BESTBEST_WEEK")?.view?.findViewById<RecyclerView>(com.rentania.mpuzzle.gp.R.id.feed_puzzles)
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
    }
}
