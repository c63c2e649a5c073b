package feed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedItem
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedTab
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class FriendsPuzzlesTest {
    @Test
    fun friendsTabSignedOutOffersTheConnectFooterAndNoFriendsRow() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment != null }
        activity.navigation.moveFeed(SocialFeedTab.FRIENDS, null)
        fun friendsTab() = (activity.contentFragment as? FeedFragment)?.childFragmentManager?.findFragmentByTag("FRIENDS") as? FragmentFeedPuzzles
        fun list() = friendsTab()?.view?.findViewById<RecyclerView>(R.id.feed_puzzles)
        fun footer() = list()?.adapter?.let { a -> (0 until a.itemCount).firstOrNull { a.getItemViewType(it) == FeedItem.ItemType.FOOTER_FACEBOOK.ordinal } }
        idleUntil { footer() != null }

        // The user scrolls to the footer: its connect button is on the screen.
        val list = list()!!
        list.scrollToPosition(footer()!!)
        idleUntil { list.findViewHolderForAdapterPosition(footer()!!)?.itemView?.findViewById<View>(R.id.btn_facebook)?.let { it.isShown && it.width > 0 && it.getGlobalVisibleRect(Rect()) } == true }
        assertNull(friendsTab()!!.childFragmentManager.findFragmentByTag(FriendsFeedFragment::class.java.name))
    }
}
