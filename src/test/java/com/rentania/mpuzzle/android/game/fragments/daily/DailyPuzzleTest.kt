package com.rentania.mpuzzle.android.game.fragments.daily

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.GameFragment
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.rentania.mpuzzle.android.SystemJobs
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DoubleCardDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectorFragment
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import ads.resources.AdViewIds
import app.scene.GameScreen
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import rewardedads.AdLoaderDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class DailyPuzzleTest {
    @Test
    fun dailyScreenOpensOverTheHomeAsksForItsMonthsAndBackReturnsHome() {
        val activity = OfflineStart.activity()
        activity.navigation.moveDaily(null, false)
        idleUntil { activity.contentFragment.let { it is DailyFragment && it.requireView().isShown } }
        // Once laid out, the screen asks for its months; offline it says the connection is missing.
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_internet_connection) }

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.contentFragment is WelcomeFragment }
    }

    @Test
    @Config(shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
    fun aShopWithoutDailyMonthsIsUpdatedOnceThenTheScreenSaysSo() {
        // The shop answers, but with no daily month: one shop update, then the retry message (it updated the shop again and again).
        val shop = mapOf("/api/webshop/main_screen/" to "{}", "/api/webshop/featured_popups/" to "{}",
            "/api/webshop/summary/" to """{"revision":1,"static_server":"${LocalServer.url}","categories":[],"products":[],
                "featured_blocks":[],"sales":[],"labels":[]}""")
        shop.forEach { (path, body) -> LocalServer.answers[path] = { MockResponse().setBody(body) } }
        LocalServer.answerLogin()
        val activity = OfflineStart.activity(offline = false)
        activity.navigation.moveDaily(null, false)
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_internet_connection) }
        LocalServer.answers.keys.removeAll(shop.keys)
    }

    @Test
    @Config(shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
    fun theDailyTabDownloadsItsFreeMonthShowsItsTwoDaysAndADayStartsItsGame() {
        // The shop's summary gives one daily month (category 19) of two free puzzles; its free download answers the pack archive.
        // Its code is a number, as the pack's folder ("502_v0") gives back the code of a number only.
        val gradient = """{"color1":"","color2":""}"""
        val month = """{"id":502,"code":"502","name":"Harbours","category_id":19,"icon_big_url":"","purchase_type":1,
            "price":0.0,"coins":0,"pictures_count":2,"weight":0,"level":0,"has_descriptions":false,"type":"pack","hidden":false,"quest":false,
            "is_new":false,"created_at":"2025-01-01 00:00:00","available_at":"2025-01-01 00:00:00","pictures":[],"label_ids":[],"subtitle":"",
            "description":"","banner_url":"","banner_gradient":$gradient,"bg_gradient":$gradient,"sku":""}"""
        val shop = mapOf("/api/webshop/main_screen/" to "{}", "/api/webshop/featured_popups/" to "{}",
            "/api/webshop/summary/" to """{"revision":1,"static_server":"${LocalServer.url}","categories":[],"products":[$month],
                "featured_blocks":[],"sales":[],"labels":[]}""",
            "/api/webshop/product_download/free/" to """{"status":"ok","url":"${LocalServer.url}upload/packs/502.tar"}""",
            "/api/webshop/product_localization/" to "{}")
        shop.forEach { (path, body) -> LocalServer.answers[path] = { MockResponse().setBody(body) } }
        LocalServer.answers["/upload/packs/502.tar"] = { MockResponse().setBody(Buffer().write(LocalServer.packArchive(2))) }
        LocalServer.answerLogin()
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        OfflineStart.online()
        OfflineStart.tap(activity.contentFragment.requireView().findViewById(R.id.navigation_item_daily))
        idleUntil { activity.contentFragment is DailyFragment }
        val daily = activity.contentFragment as DailyFragment
        val screen = daily.requireView()
        // The button stands from the start; it downloads the selected month, which the month's name on the screen tells is chosen.
        idleUntil { screen.findViewById<View>(R.id.buy_button).isShown && screen.findViewById<TextView>(R.id.label_central).text.contains("Harbours") }

        // Free download: the pack's download job fetches the archive; its progress fills the screen's download bar, and the days show.
        OfflineStart.tap(screen.findViewById(R.id.buy_button))
        val days = screen.findViewById<RecyclerView>(R.id.daysRecycler)
        SystemJobs.runUntil { days.isShown && days.adapter?.itemCount == 2 }
        // Both days lie in the grid's room on the screen (the grid had a negative height under the month's name, which rose to the top with no month strip).
        idleUntil { (0..1).all { days.findViewHolderForAdapterPosition(it)?.itemView?.let { v -> v.isShown && !OfflineStart.box(v).isEmpty && OfflineStart.box(days).contains(OfflineStart.box(v)) } == true } }
        assertEquals(10000, screen.findViewById<View>(R.id.download_progress).background.level)

        // A day, tapped at its centre, opens its card; the card opens the difficulty dialog (it opened nothing while its download
        // frame, shown only as a picture downloads, stood visible), whose play starts the day's game.
        OfflineStart.tap(days.findViewHolderForAdapterPosition(0)!!.itemView)
        fun card() = daily.childFragmentManager.fragments.filterIsInstance<DoubleCardDialog>().singleOrNull()
            ?.view?.findViewById<ViewGroup>(R.id.cards_container)?.getChildAt(0)
        idleUntil { card()?.hasOnClickListeners() == true }
        OfflineStart.tap(card()!!)
        fun dialog() = activity.supportFragmentManager.allFragments().filterIsInstance<DifficultySelectorFragment>().singleOrNull()?.view
        idleUntil { (dialog()?.findViewById<ViewGroup>(R.id.level_chooser)?.childCount ?: 0) > 0 }
        OfflineStart.tap(dialog()!!.findViewById(R.id.play_btn))
        // Online, a day's play first asks for a video; before any game has started none can be readied, and the loader's OK plays on.
        fun ok() = activity.supportFragmentManager.allFragments().filterIsInstance<AdLoaderDialog>().singleOrNull()?.view?.findViewById<View>(AdViewIds.btn_ok)
        idleUntil { ok()?.let { it.isShown && it.width > 0 } == true }
        OfflineStart.tap(ok()!!)
        fun game() = activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().singleOrNull()
        idleUntil { game()?.let { it.isGameRunning && it.engine?.scene?.childScene is GameScreen } == true }
        LocalServer.answers.keys.removeAll(shop.keys + "/upload/packs/502.tar")
    }
}
