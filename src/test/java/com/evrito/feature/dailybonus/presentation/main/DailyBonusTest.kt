package com.evrito.feature.dailybonus.presentation.main

import android.os.Looper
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
        // Its days come from the server only: offline it stays loading, with nothing to claim.
        assertTrue(composeTexts(calendar.requireView()).isEmpty())
        assertFalse(calendar.isCancelable)

        // The reward screen animates without end: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        activity.navigation.showBriteVel(listOf(BriteVel(BonusRewardType.COINS, 50), BriteVel(BonusRewardType.MAGNETS, 3)), calendar.childFragmentManager)
        fun reward() = calendar.childFragmentManager.fragments.filterIsInstance<BriteVelDialog>().singleOrNull()?.view
        // Its cards come in one after another: the coins' and the magnets' amounts show.
        idleUntil { reward()?.let { composeTexts(it).containsAll(listOf("50", "3")) } == true }
        assertEquals(emptyList<String>(), cutTexts(reward()!!))
    }

    /**
     * The server's daily bonus answer at the login (progress 3: days 1-3 taken, day 4 today) for a player in the
     * tickets calendar's group, its config (day 4: 50 coins) and skin as the program keeps them: the home opens the calendar.
     */
    @Test
    @Config(shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
    fun theHomesCalendarShowsEachDayAndCheckpointApartAndTakeCreditsTheDaysCoins() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("behaviour_prefs", Context.MODE_PRIVATE).edit().putString("behaviors", """{"DailyBonusUI":{"variant":"group_c"}}""").commit()
        app.getSharedPreferences("game_configs_prefs", Context.MODE_PRIVATE).edit()
            .putString("daily_bonus", """{"skinId":1,"imageIds":[],"rewards":{"4":[{"type":"coins","value":50}]}}""").commit()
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
        fun bonus(progress: Int) = """"static_server":"${LocalServer.url}","daily_bonus":{"progress":$progress,"reward_available_in":${if (progress == 3) 0 else 86400},
            "image":{"id":9001,"code":"db1","name":"Bonus","purchase_type":0,"coins":0,"labels":[],"preview_url":"p.jpg","image_url":"i.jpg"}}"""
        LocalServer.answers["/api/user/daily_bonus/get/"] = { MockResponse().setBody("{${bonus(3)}}") }
        LocalServer.answers["/api/user/daily_bonus/reward/"] = { MockResponse().setBody("""{${bonus(4)},"reward":{"coins":50,"magnets":0},"total":{"coins":50,"magnets":0}}""") }
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity(offline = false)
        // The start logs in and takes the bonus's answer; the player goes to the home offline (without its online popups).
        idleUntil { synchronized(LocalServer.requests) { "/api/user/daily_bonus/get/" in LocalServer.requests } }
        OfflineStart.offline()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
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
}
