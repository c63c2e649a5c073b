package com.rentania.mpuzzle.android.game.fragments.statistic

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.di4.MainComponent
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.rentania.mpuzzle.gp.R
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
class MyAccountStatisticTest {
    @Test
    fun statisticsScreenOpensFromTheMenusAccountItemAndShowsTheServersFigures() {
        // The player's figures come from the shop server's stats, by difficulty code: kids 3, beginner 5, rotated beginner 2.
        LocalServer.answerLogin()
        LocalServer.answers["/api/user/stats2/get/"] = { MockResponse().setBody("""{"status":"ok","data":{"played_seconds":93784,
            "tickets_experience":0,"assembled_puzzles":{"14":3,"0":5,"1":2}}}""") }
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity(offline = false)
        // The start logs in at the server; the player goes to the home offline (without its online popups), online again for the account.
        idleUntil { synchronized(LocalServer.requests) { "/app/" in LocalServer.requests } }
        OfflineStart.offline()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        // The start's sync has stored the server's play time.
        idleUntil { (activity.application as MainComponent).ticketsLevelManager.playedSeconds == 93784L }
        // Offline the menu's account item answers "no internet".
        OfflineStart.online()
        OfflineStart.tap(OfflineStart.menu(activity).findViewById(R.id.menu_account_container))
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<MyAccountFragment>().singleOrNull()?.view
        // The page's loading ends and the page is on the screen.
        idleUntil { page()?.let { !it.findViewById<View>(R.id.loading_layout).isShown && it.findViewById<View>(R.id.scroll_view).isShown } == true }

        val page = page()!!
        fun text(id: Int) = page.findViewById<TextView>(id).text.toString()
        // The play time and counts read the server's figures, and the total their sum.
        assertEquals(listOf("1 d 2 h 03 min", "3", "5", "2", "0", "10"), listOf(R.id.play_time_text, R.id.statistic_kids, R.id.statistic_beginner,
            R.id.statistic_beginner_rotate, R.id.statistic_master, R.id.total_count_text).map(::text))
        val marketId = page.findViewById<TextView>(R.id.market_id_text)
        // Laid out as the clock moves on (the Choreographer is paused).
        idleUntil { marketId.width > 0 }
        assertTrue(marketId.isShown && marketId.text.startsWith("Market ID: "))
        // The page scrolls down to the window's foot (it had ended 56dp above it).
        assertEquals(activity.window.decorView.height, OfflineStart.box(page.findViewById(R.id.scroll_view)).bottom)
        val window = activity.window.decorView
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        // Each figure reads beside its label (they stood as a bare column of numbers), both at least 4.5:1 on the game's
        // background beside them (54% black on its pink gave 3.5:1).
        for ((id, label) in listOf(R.id.play_time_text to "Play time", R.id.statistic_kids to "Kids", R.id.statistic_beginner_rotate to "Beginner, rotated", R.id.total_count_text to "Total")) {
            val row = page.findViewById<View>(id).parent as ViewGroup
            assertEquals(listOf(label, text(id)), OfflineStart.texts(row))
            val behind = OfflineStart.box(row).let { drawn.getPixel(it.left - 8, it.centerY()) }
            for (t in listOf(row.getChildAt(0), row.getChildAt(1))) assertTrue(label, ColorUtils.calculateContrast((t as TextView).currentTextColor, behind) >= 4.5)
        }
        // The login buttons, Subscribe, the market id with Copy and Delete account stand centred on the page (they sat at its start edge).
        val row = OfflineStart.box(page.findViewById(R.id.content_container))
        for (id in intArrayOf(R.id.facebook_login_button, R.id.google_login_button, R.id.email_login_button, R.id.subscribe_button, R.id.delete_account_button)) {
            assertEquals(row.centerX().toFloat(), OfflineStart.box(page.findViewById(id)).exactCenterX(), 1f)
        }
        assertEquals(row.centerX().toFloat(), (OfflineStart.box(marketId).left + OfflineStart.box(page.findViewById(R.id.copy_button)).right) / 2f, 1f)
        // The subscribed mark, which the code shows in Subscribe's place, has a picture (it had none).
        assertTrue(page.findViewById<ImageView>(R.id.subscribed_icon).drawable != null)
        LocalServer.answers.remove("/api/user/stats2/get/")
    }
}
