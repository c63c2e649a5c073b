package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.activities.navigation.FragmentRequest
import com.rentania.mpuzzle.android.game.fragments.social.fragment.CommentsDialogFragment
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsDialogPresenter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsDialogPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsRouter
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.evrito.api.ApiServers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.lang.reflect.Proxy
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedOrder
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.social.objects.ShareWorldSetting
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.gp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class FeedDetailTest {
    @Test
    fun theDetailPageShowsTheFedPuzzlesAndOpensTheirComments() {
        val activity = OfflineStart.activity()
        // Two puzzles of the week's best, as a feed load stores them.
        val fed = listOf("p1" to "Harbour", "p2" to "Lighthouse").map { (id, title) ->
            SoPuzzle("u1", "", "https://feed.example/$id.jpg", id, "fb", title, false, 3, ShareWorldSetting(true),
                null, emptyList(), 4, 0L, 0L)
        }
        OfflineStart.db { store ->
            runBlocking { store.saveSocialFeed(true, FeedType.BEST_WEEK, null, fed, fed.mapIndexed { i, p -> FeedOrder(p.identifier, i) }) }
        }
        activity.navigation.moveFragment(FragmentRequest.Builder().apply {
            setClass(DetailFeedFragment::class.java)
            setAddToBackStack(true)
            setBundle(DetailFeedFragment.createBundle(null, 0, false, false, null, FeedType.BEST_WEEK))
        }.build())
        idleUntil { (activity.contentFragment as? DetailFeedFragment)?.view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount == 2 }

        val detail = activity.contentFragment as DetailFeedFragment
        val list = detail.requireView().findViewById<RecyclerView>(R.id.list)
        assertEquals(2, list.adapter!!.itemCount)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Harbour", row.findViewById<TextView>(R.id.title_img).text.toString())
        assertEquals("4", row.findViewById<TextView>(R.id.text_comments).text.toString())
        // The row reads top down: the avatar, name and title, the picture across the row, then likes and comments under it
        // (all had lain in its top-left corner, the title under the picture and the play button).
        val (title, cover, comments) = listOf(R.id.title_img, R.id.image_cover, R.id.btn_comments).map { OfflineStart.box(row.findViewById(it)) }
        assertTrue("$title $cover $comments", title.bottom <= cover.top && cover.width() == row.width && comments.top >= cover.bottom)
        // A tap at the picture's centre reaches the picture, which plays it: no Play or Download button that nothing handles lies over it.
        assertTrue(listOf(R.id.btn_play, R.id.btn_download).none { row.findViewById<View>(it).isShown })
        // The comments button shows its picture (it had none, so a user saw only the count, or a blank at zero).
        val commentsButton = row.findViewById<View>(R.id.btn_comments)
        assertTrue(commentsButton.isShown && commentsButton.background != null)

        OfflineStart.tap(row.findViewById(R.id.btn_comments))
        idleUntil { activity.supportFragmentManager.fragments.any { it is CommentsDialogFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is CommentsDialogFragment })
        // The comments' title reads a word, not its placeholder ("Comments title").
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<CommentsDialogFragment>().single().requireView()
        assertEquals("Comments", sheet.findViewById<TextView>(R.id.comments_title_text).text.toString())
        // No comments stored and none from the comments server: once loaded, the panel says so on screen, over nothing else, and
        // the field tells what it is for (the empty-list words and the hint had been blank).
        val field = sheet.findViewById<EditText>(R.id.comment_text)
        idleUntil { field.isEnabled && sheet.findViewById<RecyclerView>(R.id.messages_list).adapter!!.itemCount == 0 }
        val empty = sheet.findViewById<TextView>(R.id.no_comments)
        assertEquals("No comments yet", empty.text.toString())
        val at = OfflineStart.box(empty)
        val top = OfflineStart.views(sheet.rootView).last { it.isShown && OfflineStart.box(it).contains(at.centerX(), at.centerY()) }
        assertTrue("$at", empty.isShown && OfflineStart.box(sheet.findViewById(R.id.comments_bg)).contains(at) && top === empty)
        assertTrue(field.isShown && field.text.isEmpty())
        assertEquals("Add a comment", field.hint?.toString())
    }

    @Test
    fun closingTheCommentsBeforeTheirPuzzleHasLoadedHandsNothingBack() {
        fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
        val handedBack = mutableListOf<SoPuzzle>()
        val presenter = FeedCommentsDialogPresenterImpl(CoroutineScope(Dispatchers.Unconfined), "p1", null,
            object : FeedCommentsDialogPresenter.IFeedCommentsFragment { override fun onPuzzleCommentsChanged(puzzle: SoPuzzle) { handedBack += puzzle } },
            unused(FeedCommentsRouter::class.java), unused(SocialNetwork::class.java), unused(ApiServers::class.java), unused(SocialFeedService::class.java))
        // The user closes the dialog before attachView's load has given the presenter its puzzle (it threw
        // UninitializedPropertyAccessException).
        presenter.onDismiss()
        assertTrue(handedBack.isEmpty())
    }
}
