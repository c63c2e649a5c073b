package feed

import android.os.Looper
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.social.fragment.SocialLoginDialogFragment
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedTab
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PublishToFeedTest {
    @Test
    fun addingMyPuzzleWhileSignedOutAsksToLogInFirst() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigation.moveFeed(SocialFeedTab.MY_PUZZLES, null)
        shadowOf(Looper.getMainLooper()).idle()

        val feed = activity.contentFragment as FeedFragment
        val myPuzzles = feed.childFragmentManager.findFragmentByTag("MY_PUZZLES") as FragmentFeedPuzzles
        myPuzzles.onClickBtnAdd()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.fragments.any { it is SocialLoginDialogFragment })
    }
}
