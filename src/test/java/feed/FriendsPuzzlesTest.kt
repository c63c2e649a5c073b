package feed

import android.os.Looper
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedTab
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FriendsPuzzlesTest {
    @Test
    fun friendsTabSignedOutOffersTheConnectFooterAndNoFriendsRow() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigation.moveFeed(SocialFeedTab.FRIENDS, null)
        shadowOf(Looper.getMainLooper()).idle()

        val feed = activity.contentFragment as FeedFragment
        val friendsTab = feed.childFragmentManager.findFragmentByTag("FRIENDS") as FragmentFeedPuzzles
        assertNull(friendsTab.childFragmentManager.findFragmentByTag(FriendsFeedFragment::class.java.name))
        val list = friendsTab.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.rentania.mpuzzle.gp.R.id.feed_puzzles)
        assertTrue(list.adapter!!.itemCount > 0)
    }
}
