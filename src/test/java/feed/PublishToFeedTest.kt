package feed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedItem
import com.rentania.mpuzzle.android.OfflineStart.tap
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.social.fragment.SocialLoginDialogFragment
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedTab
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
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
class PublishToFeedTest {
    @Test
    fun addingMyPuzzleWhileSignedOutAsksToLogInFirst() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment != null }
        activity.navigation.moveFeed(SocialFeedTab.MY_PUZZLES, null)
        fun list() = ((activity.contentFragment as? FeedFragment)?.childFragmentManager?.findFragmentByTag("MY_PUZZLES") as? FragmentFeedPuzzles)
            ?.view?.findViewById<RecyclerView>(R.id.feed_puzzles)
        fun add() = list()?.adapter?.let { a -> (0 until a.itemCount).firstOrNull { a.getItemViewType(it) == FeedItem.ItemType.BUTTON_ADD.ordinal } }
        idleUntil { add() != null }

        val list = list()!!
        list.scrollToPosition(add()!!)
        fun button() = list.findViewHolderForAdapterPosition(add()!!)?.itemView?.findViewById<View>(R.id.btn_add)
        idleUntil { button()?.let { it.isShown && it.width > 0 && it.getGlobalVisibleRect(Rect()) } == true }
        // A cell is a puzzle's size: three rows fill the list (the 48dp placeholder left it a small square).
        assertTrue(button()!!.height * 4 > list.height)
        tap(button()!!)
        idleUntil { activity.supportFragmentManager.fragments.any { it is SocialLoginDialogFragment } }

        assertTrue(activity.supportFragmentManager.fragments.any { it is SocialLoginDialogFragment && it.view != null })
    }
}
