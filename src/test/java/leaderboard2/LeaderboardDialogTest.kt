package leaderboard2

import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.collectevent.ui.tab.TournamentNavigationTab
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.tournament.TournamentPreferences
import com.rentania.mpuzzle.android.tournament.TournamentState
import com.rentania.mpuzzle.gp.R
import app.json.GsonProvider
import app.leaderboard.LeaderboardMapper
import app.time.ServerTimeUtils
import leaderboard.dto.GetLeaderboardGroupResponse
import okhttp3.mockwebserver.MockResponse
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import tournament.IconResource
import tournament.TournamentLocalization
import tournament.TournamentResources
import tournament.TournamentSkin
import java.io.File
import kotlin.math.abs
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/** The tournament's leaderboard, its players as the xsf server answers the program's group request. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
class LeaderboardDialogTest {
    companion object {
        /** The program's graph takes its hosts as the application is made, before a test's body runs. */
        @JvmStatic
        @BeforeClass
        fun xsfServerHere() { LocalServer.xsfUrl = LocalServer.url }

        @JvmStatic
        @AfterClass
        fun xsfServerBack() { LocalServer.xsfUrl = null; LocalServer.events.clear() }
    }

    /** What an earlier run stored: the server's tournament config, the downloaded skin, the tournament started and the group its players were in then. */
    private fun storeStartedTournament(created: Long) {
        val app = RuntimeEnvironment.getApplication()
        val level = """{"prizeThresholds":[1,3,10],"topPlayersCount":3,"losersCount":3,"prizes":[{"coins":100},{"coins":50},{"coins":10}]}"""
        app.getSharedPreferences("game_configs_prefs", 0).edit().putString("tournament_config", """{"skinID":7,"durationMinutes":1440,
            "avatarsFree":[],"avatarsVip":[],"framesFree":[],"framesVip":[],"levels":[$level,$level]}""").commit()
        val dir = File(app.getDir("tournament", 0), "skin/7 stamp").apply { mkdirs() }
        val png = app.assets.open("pk/tutorial/1/icon.png").readBytes()
        for (name in listOf("skin_homeButton_normal.png", "final_animation_currency_enroll.png", "badge_1.png")) File(dir, name).writeBytes(png)
        val words = mapOf("title_template" to "League {0}", "title_1" to "Bronze", "title_2" to "Silver")
        val localization = TournamentLocalization(words, words, words, words, words, words, words, words, words, words, words)
        val resources = TournamentResources.create(dir, emptyList(), emptyList(), listOf(IconResource(1, File(dir, "badge_1.png"))))
        TournamentPreferences(app).apply {
            saveSkin(TournamentSkin(7, "stamp", dir, resources, localization))
            saveState(TournamentState.STARTED)
            saveLeaderboardData(LeaderboardMapper().mapToLeaderboardData(GsonProvider.gson.fromJson(group(created, "Old"), GetLeaderboardGroupResponse::class.java)))
        }
    }

    /** The xsf server's group: twenty players named [prefix] 1 to 20, I (p10) in the middle. */
    private fun group(created: Long, prefix: String) = """{"rc":0,"player_uid":"p10","player_info_modified":0,"next_recount":0,
        "last_recount":0,"group":{"uid":"g1","level":1,"created":$created,"finished":0,"players":[${(1..20).joinToString(",") {
        """{"uid":"p$it","name":"$prefix $it","avatar":null,"score":${300 - it},"position":$it,"is_bot":false}""" }}]}}"""

    @Test
    fun theTournamentButtonOpensTheLeaderboardOfTheServersPlayersAndItsCloseButtonClosesIt() {
        val created = ServerTimeUtils.getServerTime()
        storeStartedTournament(created)
        // The leaderboard's own load is held until the test has seen its loading state.
        val holding = AtomicBoolean(false)
        val release = CountDownLatch(1)
        LocalServer.answerLogin()
        LocalServer.events["in.anonymous_authorization"] = {
            MockResponse().addHeader("Set-Cookie", "sid=1").setBody("""{"rc":0,"user_uid":"1","device_uid":"","sid":"1"}""")
        }
        LocalServer.events["in.get_leaderboard_group"] = { if (holding.get()) release.await(30, TimeUnit.SECONDS); MockResponse().setBody(group(created, "Player")) }
        ShadowChoreographer.setPaused(true)
        val uncaught = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        Looper.getMainLooper().thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught += e }
        val activity = OfflineStart.activity(offline = false)
        // The start logs in. The player goes to the home offline, so it opens without its online popups,
        // and the network is back for the tournament.
        idleUntil { synchronized(LocalServer.requests) { "/app/" in LocalServer.requests } }
        OfflineStart.offline()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        OfflineStart.online()

        // The home's tournament button shows my place; a tap opens the leaderboard, which asks the xsf server for the group.
        fun tab() = OfflineStart.views(activity.window.decorView).filterIsInstance<TournamentNavigationTab>().firstOrNull { it.vb.positionTxt.isShown }
        idleUntil { tab() != null }
        holding.set(true)
        // The home rebuilds its table of event tabs as the tournament refreshes after the login; a tap whose
        // click falls due just after a rebuild is dropped with the detached tab, as on a device, and the player taps again.
        var clicked = false
        tab()!!.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun sendAccessibilityEvent(host: View, eventType: Int) { clicked = clicked || eventType == AccessibilityEvent.TYPE_VIEW_CLICKED }
        }
        idleUntil { if (!clicked) tab()?.let { OfflineStart.tap(it) }; clicked }
        fun dialog() = activity.supportFragmentManager.allFragments().filterIsInstance<LeaderboardDialog>().singleOrNull()
        fun loadingShown() = dialog()?.view?.let { v -> listOf(R.id.loading_message, R.id.loading_progress_bar).map { v.findViewById<View>(it).isShown } }
        idleUntil { loadingShown()?.all { it } == true }
        // Its texts read white on the dimmed home (they were the theme's dark grey on it).
        assertEquals(android.graphics.Color.WHITE, dialog()!!.requireView().findViewById<android.widget.TextView>(R.id.loading_message).currentTextColor)
        release.countDown()

        // The answer's players (not the stored ones) fill the list, and it centres on my row.
        val view = dialog()!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.leaderboard_list)
        idleUntil { list.isShown && "Player 9" in OfflineStart.texts(list) }
        assertFalse(loadingShown()!!.any { it } || OfflineStart.texts(list).any { it.startsWith("Old") })
        val me = list.findViewHolderForAdapterPosition((list.adapter as LeaderboardAdapter).items.indexOfFirst { it is PlayerItem && it.isMe })!!.itemView
        val (mine, box) = OfflineStart.box(me) to OfflineStart.box(list)
        assertTrue("$mine in $box", "Player 10" in OfflineStart.texts(me) && box.contains(mine) && abs(mine.centerY() - box.centerY()) <= mine.height() / 2)
        // The leagues row shows both leagues' badges side by side on it, mine (Bronze) at its centre (each league
        // was as wide as the row: Silver lay off it, Bronze right of the centre).
        val leagues = view.findViewById<RecyclerView>(R.id.leagues_list)
        idleUntil { leagues.childCount == 2 }
        val (row, badges) = OfflineStart.box(leagues) to (0 until 2).map { OfflineStart.box(leagues.getChildAt(it).findViewById(R.id.icon)) }
        assertTrue("$badges in $row", badges.all { row.contains(it) } && badges[0].right <= badges[1].left && abs(badges[0].centerX() - row.centerX()) <= 2)

        OfflineStart.tap(view.findViewById(R.id.close_btn))
        idleUntil { dialog() == null }
        // The start's steps after the login went on past the server's assembled puzzles, and none threw uncaught.
        assertTrue(synchronized(LocalServer.requests) { "/api/user/assembled_puzzle/get/" in LocalServer.requests })
        assertEquals(emptyList<Throwable>(), synchronized(uncaught) { uncaught.toList() })
    }
}
