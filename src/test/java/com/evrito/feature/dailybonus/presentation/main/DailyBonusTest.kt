package com.evrito.feature.dailybonus.presentation.main

import android.os.Looper
import android.widget.TextView
import app.dialog.confirm.SimpleConfirmPopupFragment
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.stringPreferencesKey
import app.json.GsonProvider
import com.evrito.feature.dailybonus.data.skin.DailyBonusResources
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.gp.R
import okhttp3.mockwebserver.MockResponse
import org.robolectric.RuntimeEnvironment
import testutil.composeNodes
import java.io.File
import com.evrito.feature.britevel.presentation.BriteVelDialog
import com.evrito.feature.dailybonus.data.BonusRewardType
import com.evrito.feature.dailybonus.data.BriteVel
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Assert.assertEquals
import testutil.cutTexts
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testutil.composeTexts
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.GameFragment
import com.rentania.mpuzzle.android.activities.MainActivity
import app.scene.GameScreen
import okio.Buffer
import org.junit.Assert.assertNotNull

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class DailyBonusTest {
    @Test
    fun calendarWaitsForItsServerDataAndTheRewardScreenShowsTheBonus() {
        val activity = OfflineStart.activity(offline = false)
        val fm = activity.supportFragmentManager
        assertTrue(activity.navigation.moveDialog(DialogNavigatorImpl().getDailyBonusMain(null)))
        shadowOf(Looper.getMainLooper()).idle()
        val calendar = fm.fragments.filterIsInstance<DailyBonusMainDialog>().single()
        // Its days come from the server only: offline it has nothing to claim, and the player is told so (it had stayed loading for good).
        assertTrue(composeTexts(calendar.requireView()).isEmpty())
        assertFalse(calendar.isCancelable)
        fun error() = fm.allFragments().filterIsInstance<SimpleConfirmPopupFragment>().singleOrNull()?.view
        idleUntil { error()?.let { OfflineStart.views(it).any { v -> v is TextView && v.isShown && v.text.toString() == activity.getString(R.string.common_error_message) } } == true }

        // The reward screen animates without end: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        activity.navigation.showBriteVel(listOf(BriteVel(BonusRewardType.COINS, 50), BriteVel(BonusRewardType.MAGNETS, 3)), calendar.childFragmentManager)
        fun reward() = calendar.childFragmentManager.fragments.filterIsInstance<BriteVelDialog>().singleOrNull()?.view
        // Its cards come in one after another: the coins' and the magnets' amounts show.
        idleUntil { reward()?.let { composeTexts(it).containsAll(listOf("50", "3")) } == true }
        assertEquals(emptyList<String>(), cutTexts(reward()!!))
    }

    /**
     * The server's daily bonus answer at the login (progress [taken]: that many days taken, the next one today) for a player in the
     * tickets calendar's group, its config (today: 50 coins) and skin as the program keeps them: the home opens the calendar.
     */
    private fun startToTheHomesCalendar(taken: Int): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("behaviour_prefs", Context.MODE_PRIVATE).edit().putString("behaviors", """{"DailyBonusUI":{"variant":"group_c"}}""").commit()
        app.getSharedPreferences("game_configs_prefs", Context.MODE_PRIVATE).edit()
            .putString("daily_bonus", """{"skinId":1,"imageIds":[],"rewards":{"${taken + 1}":[{"type":"coins","value":50}]}}""").commit()
        // The skin's tiles as its downloader unpacks them: a dark blue card each.
        val dir = app.getDir("dailyBonus", Context.MODE_PRIVATE)
        for (name in listOf("ticket_full", "ticket_full_today", "ticket_header", "ticket_sunday", "ticket_sunday_today")) {
            File(dir, "$name.png").outputStream().use { Bitmap.createBitmap(4, 5, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF1F3A68.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        OfflineStart.dataStore("DailyBonusDataStore") {
            it[stringPreferencesKey("skin")] = """{"id":1,"last_modified":"","directory":"$dir","localization":{"en":{}},
                "resources":${GsonProvider.gson.toJson(DailyBonusResources.create(dir, emptyMap()))}}"""
        }
        LocalServer.answerLogin()
        fun bonus(progress: Int) = """"static_server":"${LocalServer.url}","daily_bonus":{"progress":$progress,"reward_available_in":${if (progress == taken) 0 else 86400},
            "image":{"id":9001,"code":"db1","name":"Bonus","purchase_type":0,"coins":0,"labels":[],"preview_url":"p.jpg","image_url":"i.jpg"}}"""
        LocalServer.answers["/api/user/daily_bonus/get/"] = { MockResponse().setBody("{${bonus(taken)}}") }
        LocalServer.answers["/api/user/daily_bonus/reward/"] = { MockResponse().setBody("""{${bonus(taken + 1)},"reward":{"coins":50,"magnets":0},"total":{"coins":50,"magnets":0}}""") }
        ShadowChoreographer.setPaused(true)
        fun asked() = synchronized(LocalServer.requests) { LocalServer.requests.count { it == "/api/user/daily_bonus/get/" } }
        val askedBefore = asked()
        val activity = OfflineStart.activity(offline = false)
        // The start logs in and takes the bonus's answer; the player goes to the home offline (without its online popups).
        idleUntil { asked() > askedBefore }
        OfflineStart.offline()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        return activity
    }

    /** Progress 3: days 1-3 taken, day 4 today. */
    @Test
    @Config(shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
    fun theHomesCalendarShowsEachDayAndCheckpointApartAndTakeCreditsTheDaysCoins() {
        val activity = startToTheHomesCalendar(3)
        fun calendar() = activity.supportFragmentManager.allFragments().filterIsInstance<DailyBonusMainDialog>().singleOrNull()
        // Each text's own node (the button's word stands in no merged one).
        fun nodes() = calendar()?.view?.let { composeNodes(it, merged = false) }.orEmpty()
        fun node(text: String) = nodes().firstOrNull { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        idleUntil { node("Today") != null }
        val view = calendar()!!.requireView()
        val window = view.rootView
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        // The window drawn as the screen shows it: drawing lays the button out, its word with it.
        idleUntil { window.draw(Canvas(drawn)); node("Take") != null }
        // Each day's label shows on its tile, a tenth of its box in its letters' colour (the tiles' boxes, checks and shine were drawn over them).
        val labels = listOf("Day 1", "Day 2", "Day 3", "Today", "Day 5", "Day 6", "Day 7").associateWith { node(it)!!.boundsInWindow }
        val covered = labels.mapNotNull { (label, r) ->
            val colour = if (label == "Today") Color.WHITE else 0xFF905F3B.toInt()
            val shown = (r.left.toInt() until r.right.toInt()).sumOf { x -> (r.top.toInt() until r.bottom.toInt()).count { y -> drawn.getPixel(x, y) == colour } }
            "$label $shown of ${r.width * r.height}".takeIf { shown < r.width * r.height / 10 }
        }
        // The checkpoints 7, 14, 21 and 28 stand apart along the bar (they stood on one spot, one over another).
        val checkpoints = listOf("7", "14", "21", "28").associateWith { node(it)!!.boundsInWindow }
        val together = checkpoints.keys.flatMap { a -> checkpoints.keys.filter { b -> a < b && checkpoints[a]!!.overlaps(checkpoints[b]!!) }.map { b -> "$a $b" } }
        // Take stands clear of every day's tile, which hangs its label main_ticket_title_y under its top (Take lay over the first row).
        val take = generateSequence(node("Take")) { it.parent }.first { SemanticsActions.OnClick in it.config }.boundsInWindow
        val res = view.resources
        val underTake = labels.filter { (label, r) ->
            val (w, h) = if (label == "Day 7") R.dimen.main_ticket_sunday_w to R.dimen.main_ticket_sunday_h else R.dimen.main_ticket_w to R.dimen.main_ticket_h
            val top = r.top - res.getDimension(R.dimen.main_ticket_title_y)
            Rect(r.center.x - res.getDimension(w) / 2, top, r.center.x + res.getDimension(w) / 2, top + res.getDimension(h)).overlaps(take)
        }.keys.toList()
        assertEquals(listOf(emptyList<String>(), emptyList(), emptyList()), listOf(covered, together, underTake))
        // Take, tapped online, claims the day: the reward screen shows its 50 coins and the balance has them.
        assertEquals(0, CoinsManager.getInstance().coinsCount)
        OfflineStart.online()
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) window.dispatchTouchEvent(MotionEvent.obtain(t, t, action, take.center.x, take.center.y, 0))
        fun reward() = calendar()?.childFragmentManager?.fragments?.filterIsInstance<BriteVelDialog>()?.singleOrNull()?.view
        idleUntil { reward()?.let { "50" in composeTexts(it) } == true }
        assertEquals(50, CoinsManager.getInstance().coinsCount)
        LocalServer.answers.keys.removeAll(listOf("/api/user/daily_bonus/get/", "/api/user/daily_bonus/reward/"))
    }

    /**
     * Progress 6: taking today's reward makes day 7, and the calendar's button turns to Play once the reward screen goes.
     * Play starts the bonus puzzle (its picture served here); it had closed the calendar, and its close button had started the game.
     */
    @Test
    // A sandbox of its own (one more instrumented package): static state that the other calendar case leaves in its sandbox kept this calendar loading.
    @Config(shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider", "com.evrito.feature.dailybonus.data"])
    fun playOnTheSeventhDayStartsTheBonusPuzzle() {
        val app = RuntimeEnvironment.getApplication()
        val picture = app.assets.open("pk/tutorial/1/image.png").readBytes()
        LocalServer.answers["/p.jpg"] = { MockResponse().setBody(Buffer().write(picture)) }
        val activity = startToTheHomesCalendar(6)
        fun calendar() = activity.supportFragmentManager.allFragments().filterIsInstance<DailyBonusMainDialog>().singleOrNull()
        fun node(text: String) = calendar()?.view?.let { composeNodes(it, merged = false) }.orEmpty()
            .firstOrNull { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        idleUntil { node("Today") != null }
        val window = calendar()!!.requireView().rootView
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        // The calendar's green button, drawn (which lays its word out), tapped at its centre.
        fun tapButton(word: String) {
            idleUntil { window.draw(Canvas(drawn)); node(word) != null }
            val button = generateSequence(node(word)) { it.parent }.first { SemanticsActions.OnClick in it.config }.boundsInWindow
            val t = SystemClock.uptimeMillis()
            for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) window.dispatchTouchEvent(MotionEvent.obtain(t, t, action, button.center.x, button.center.y, 0))
        }
        OfflineStart.online()
        tapButton("Take")
        // The reward screen shows the day's coins, then "Continue": a tap sends them flying to the balance and it goes.
        fun reward() = calendar()?.childFragmentManager?.fragments?.filterIsInstance<BriteVelDialog>()?.singleOrNull()?.view
        idleUntil { reward()?.let { "Continue" in composeTexts(it) } == true }
        OfflineStart.tap(reward()!!)
        idleUntil { reward() == null }
        // Day 7 taken: the button reads Play, and Play starts the bonus puzzle's game (it closed the calendar).
        tapButton("Play")
        fun game() = activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().singleOrNull()
        idleUntil { game() != null || calendar() == null }
        assertNotNull("Play closed the calendar and started no game", game())
        idleUntil { game()?.engine?.scene?.childScene is GameScreen }
        LocalServer.answers.keys.removeAll(listOf("/api/user/daily_bonus/get/", "/api/user/daily_bonus/reward/", "/p.jpg"))
    }
}
