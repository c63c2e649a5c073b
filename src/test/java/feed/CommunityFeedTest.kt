package feed

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedSort
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedTab
import com.rentania.mpuzzle.android.idleUntil
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class CommunityFeedTest {
    @Test
    fun feedOpensOnTheBestTabWithItsTabsAndPuzzleList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment != null }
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
    }
}
