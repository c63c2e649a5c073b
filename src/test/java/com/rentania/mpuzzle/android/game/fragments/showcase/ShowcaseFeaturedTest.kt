package com.rentania.mpuzzle.android.game.fragments.showcase

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import analytics2.ShowcaseNavigationAction
import app.showcase.ShowcaseNorsaTiaData
import com.jaldavo.sdk.internal.ItemShowcaseNorsaTiaBinding
import com.squareup.picasso.PicassoProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di4.MainComponent
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.showcase.BlockType
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The home's showcase from the shop server's main screen: its featured puzzles block. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
class ShowcaseFeaturedTest {
    private fun image(id: Int) =
        """{"id":$id,"code":"lh_$id","name":"Light $id","purchase_type":1,"coins":0,"labels":[],"preview_url":"p/$id.png","image_url":"i/$id.png"}"""

    private fun recycler(v: View): RecyclerView? =
        v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

    @Test
    fun theHomeShowsThePuzzlesTheServerFeatures() {
        val gradient = """{"color1":"","color2":""}"""
        LocalServer.answers["/api/webshop/main_screen/"] = {
            MockResponse().setBody("""{"revision":3,"static_server":"${LocalServer.url}","main_screen":{"id":1,"name":"main",
                "blocks":[{"type":"puzzles","id":5}],"promo_blocks":[],"started_blocks":[],"subscription_blocks":[],
                "my_collection_blocks":[],"content_blocks":[],"social_puzzles_blocks":[],"puzzles_blocks":[{"id":5,
                "name":"Lighthouses","description":"","size":1,"icon_url":"","image_url":"","pattern_url":"",
                "bg_gradient":$gradient,"banner_gradient":$gradient,"images":[${image(901)},${image(902)}]}]}}""")
        }
        val preview = RuntimeEnvironment.getApplication().assets.open("pk/tutorial/1/icon.png").readBytes()
        for (id in listOf(901, 902)) LocalServer.answers["/p/$id.png"] = { MockResponse().setBody(Buffer().write(preview)) }
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity(offline = false)
        // The start asks the shop server for the main screen and stores its blocks, the puzzles last.
        val shop = (activity.application as MainComponent).dataController
        idleUntil { runBlocking { shop.getBlockPuzzlesFull(5, BlockType.BLOCK_TYPE_PUZZLES) }?.contentItems?.size == 2 }

        // Offline from here, so the home opens without its online popups (the random box first).
        OfflineStart.offline()
        OfflineStart.home(activity)
        // The showcase heads the server's block with its name and fetches each featured puzzle's preview.
        lateinit var list: RecyclerView
        fun holders() = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
        idleUntil {
            list = activity.supportFragmentManager.allFragments().filterIsInstance<ShowcaseFragment>().firstOrNull { it.isResumed }
                ?.view?.let { recycler(it) } ?: return@idleUntil false
            "Lighthouses" in OfflineStart.texts(list) && holders().filterIsInstance<ShowcaseListAdapter.PuzzleViewHolder>().size == 2 &&
                synchronized(LocalServer.requests) { LocalServer.requests.containsAll(listOf("/p/901.png", "/p/902.png")) }
        }
        // On a phone the grid has three columns: the two cards side by side in a row, each about a third
        // of the screen wide, under the block's header, which is as wide as the grid.
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        val (a, b) = holders().filterIsInstance<ShowcaseListAdapter.PuzzleViewHolder>().map { OfflineStart.box(it.itemView) }.sortedBy { it.left }
        assertTrue("$a $b", a.top == b.top && a.right <= b.left && a.width() > list.width / 4)
        val header = holders().filterIsInstance<ShowcaseListAdapter.BlockHeaderViewHolder>().single().itemView
        assertEquals(list.width - list.paddingLeft - list.paddingRight, header.width)
        assertTrue(OfflineStart.box(header).bottom <= a.top)
    }

    @Test
    fun aServerWithoutTheMainScreenLeavesTheHomeItsBundledPuzzles() {
        // The server has no main screen: it answers the request 404.
        LocalServer.answers.remove("/api/webshop/main_screen/")
        fun asked() = synchronized(LocalServer.requests) { LocalServer.requests.count { it == "/api/webshop/main_screen/" } }
        val before = asked()
        // Nothing may go uncaught on the main thread (the program's own handler would hide it).
        val uncaught = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        Looper.getMainLooper().thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught += e }
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity(offline = false)
        val synced = java.util.concurrent.CopyOnWriteArrayList<Boolean>()
        activity.marketController.getStatusSubject().subscribe { synced += it.isSuccess }
        // The start asks for the main screen, then the shop's sync asks again; the sync reports its failure.
        idleUntil { synced.isNotEmpty() }
        assertEquals(false, synced.first())
        assertTrue(asked() - before >= 2)

        // The home's showcase lists the puzzles that came with the program (offline, so no online popup covers it).
        OfflineStart.offline()
        OfflineStart.home(activity)
        idleUntil {
            activity.supportFragmentManager.allFragments().filterIsInstance<ShowcaseFragment>().firstOrNull { it.isResumed }
                ?.view?.let { recycler(it) }?.let { it.childCount > 0 } == true
        }
        assertTrue(!activity.isFinishing)
        assertEquals(emptyList<Throwable>(), uncaught.toList())
    }

    @Test
    fun aStartedPuzzlesCardReusedForOneNotStartedDoesNotResetTheFormerOnALongPress() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        val list = FrameLayout(app)
        val holder = ShowcaseListAdapter.NorsaTiaViewHolder(ItemShowcaseNorsaTiaBinding.inflate(LayoutInflater.from(app), list, false))
        list.addView(holder.itemView)
        val action = ShowcaseNavigationAction.ShowcaseNavigationActionSubscription()
        val reset = mutableListOf<Long>()
        // The card shows puzzle 1 in progress, then the list reuses it for puzzle 2, not started.
        holder.bind(ShowcaseNorsaTiaData(1, null, 40, true, false, action)) { reset += it }
        holder.bind(ShowcaseNorsaTiaData(2, null, 0, false, false, action)) { reset += it }
        holder.itemView.performLongClick()
        assertEquals(emptyList<Long>(), reset)
    }
}
