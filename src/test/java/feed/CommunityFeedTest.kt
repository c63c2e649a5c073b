package feed

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedSort
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedTab
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommunityFeedTest {
    @Test
    fun feedOpensOnTheBestTabWithItsTabsAndPuzzleList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigation.moveFeed(SocialFeedTab.BEST, FeedSort.BEST_WEEK)
        shadowOf(Looper.getMainLooper()).idle()

        val feed = activity.contentFragment as FeedFragment
        assertNotNull(feed.childFragmentManager.findFragmentByTag("BESTBEST_WEEK"))
        val tabs = feed.requireView().findViewById<RecyclerView>(com.rentania.mpuzzle.gp.R.id.feed_tabs)
        assertTrue(tabs.adapter!!.itemCount > 0)
    }
}
