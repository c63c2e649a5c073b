package com.evrito.feature.beldavex.presentation.main

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.analytics.AdPlacement
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import com.rentania.mpuzzle.android.collectevent.ui.tab.BeldaVexNavigationTab
import org.robolectric.shadows.ShadowChoreographer
import com.rentania.mpuzzle.android.allFragments
import android.content.Context
import app.json.GsonProvider
import beldavex.BeldaVexResources
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.widget.TimerTextView
import org.robolectric.RuntimeEnvironment
import testutil.composeTexts
import testutil.composeNodes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import testutil.cutTexts
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class BeldaVexMainTest {
    /** A running season pass as the program keeps it: the server's config (two steps, ending within a day: the timer shows hh:mm:ss), its progress (50 points) and its skin's texts in the pass's store, the pass active. */
    internal fun feedSeasonPass() {
        val app = RuntimeEnvironment.getApplication()
        val now = System.currentTimeMillis()
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val card = """{"type":"coins","icon":"c","rewards":[{"type":"coins","value":"10"}]}"""
        val steps = (0..1).joinToString { """{"index":$it,"points":${it * 100},"cards":{"free":$card,"premium":$card}}""" }
        app.getSharedPreferences("game_configs_prefs", Context.MODE_PRIVATE).edit().putString("season_pass", """{"events":{"s1":{"name":"s1","startDate":
            "${date.format(now - 86_400_000)}","endDate":"${date.format(now + 86_399_000)}","goldenTicketSku":"gt","skinId":1,"steps":[$steps],"grandReward":[],
            "colors":{"separator":"#FFFFFF"},"tutorial":{"scrollTo":{"isPremium":false,"stepIndex":0}},"goldenTicket":{"rewards":[]}}}}""").commit()
        OfflineStart.dataStore("BeldaVexDataStore") {
            it[stringPreferencesKey("server_data")] = """{"name":"s1","startDate":"${date.format(now - 86_400_000)}","status":1,
                "progress":{"points":50,"stepIndex":0,"hasPremium":false,"rewards":{"free":[0,0],"premium":[0,0]},"grandReward":0}}"""
            // The skin as its downloader parses the unpacked tar: each picture's path in the skin's directory.
            val dir = app.getDir("beldaVex", Context.MODE_PRIVATE)
            it[stringPreferencesKey("skin")] = """{"id":1,"last_modified":"","directory":"$dir","localization":{"en":{"main_header_title":"Season pass","main_header_golden_ticket_title":"Golden ticket",
                "main_side_pan_block_title_premium":"Golden ticket","main_side_pan_block_title_free":"Free","UI_BeldaVex_GTPurchaseSuccessItem_Title":"Grand prize",
                "UI_BeldaVex_Button_BuyGT":"Buy the golden ticket to win it",
                "UI_BeldaVex_BuyTicket_Title":"Golden ticket","UI_BeldaVex_BuyTicket_Description":"The golden ticket gives you special rewards:",
                "UI_BeldaVex_BuyTicket_BonusGiftTitle":"Bonus gift:","UI_BeldaVex_BuyTicket_BonusGift1Desc":"Exclusive\nbackground","UI_BeldaVex_BuyTicket_BonusGift2Desc":"Exclusive\nset",
                "UI_BeldaVex_InfoPopup_Title":"How to play","UI_BeldaVex_InfoPopup_Desc1":"Complete puzzles to earn points",
                "UI_BeldaVex_InfoPopup_Desc2":"Reach steps to collect rewards","UI_BeldaVex_InfoPopup_Desc3":"Get the Golden Ticket for premium rewards"}},
                "resources":${GsonProvider.gson.toJson(BeldaVexResources.create(dir, emptyMap(), emptyMap()))}}"""
            it[intPreferencesKey("state")] = 2
        }
    }

    @Test
    fun seasonPassMainTrackOpensWithItsComposeScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.mNavigation.showBeldaVexMain(AdPlacement.MENU, null)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BeldaVexMainDialog>().single()
        assertTrue(dialog.requireView().isShown)
        val content = dialog.requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
        assertTrue((content as ComposeView).hasComposition)
        assertEquals(emptyList<String>(), cutTexts(content))
    }

    @Test
    fun theHomesSeasonPassButtonOpensItsTrackWithTheTitleAboveTheTimer() {
        feedSeasonPass()
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        fun tab() = OfflineStart.views(activity.window.decorView).filterIsInstance<BeldaVexNavigationTab>().singleOrNull()
        idleUntil { tab()?.let { it.isShown && it.width > 0 } == true }
        OfflineStart.tap(tab()!!)
        fun content() = activity.supportFragmentManager.allFragments().filterIsInstance<BeldaVexMainDialog>().singleOrNull()?.view
        idleUntil { content()?.let { "Season pass" in composeTexts(it) } == true }
        // The header's title stands above its timer (both stood 8dp down in one box, drawn over each other), the timer above
        // the header's foot, which clips it (a 48dp pill put it there).
        val title = composeNodes(content()!!).single { "Season pass" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.boundsInWindow
        val view = OfflineStart.views(content()!!).filterIsInstance<TimerTextView>().single()
        val timer = OfflineStart.box(view)
        val foot = OfflineStart.box(content()!!.findViewById<ViewGroup>(R.id.container)).top + view.resources.getDimensionPixelSize(R.dimen.main_header_h)
        assertTrue("$title $timer $foot", title.bottom <= timer.top && timer.bottom <= foot)
        // The timer reads hours, minutes and seconds whole on one line (its 48dp pill had wrapped "23:59:" over the
        // seconds), and no text of the header is cut: progress, ticket and Buy had been squeezed to nothing beside a 240dp info button.
        assertTrue(view.text.matches(Regex("\\d\\d:\\d\\d:\\d\\d")) && view.layout.lineCount == 1 && view.layout.height <= view.height)
        assertEquals(emptyList<String>(), cutTexts(content()!!))
    }

    @Test
    fun theTracksSideLabelsReadWholeWordsAndThePrizesLabelsStandApart() {
        feedSeasonPass()
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        fun tab() = OfflineStart.views(activity.window.decorView).filterIsInstance<BeldaVexNavigationTab>().singleOrNull()
        idleUntil { tab()?.let { it.isShown && it.width > 0 } == true }
        OfflineStart.tap(tab()!!)
        fun content() = activity.supportFragmentManager.allFragments().filterIsInstance<BeldaVexMainDialog>().singleOrNull()?.view
        idleUntil { content()?.let { listOf("Golden ticket", "Free", "Grand prize").all { t -> t in composeTexts(it) } } == true }
        fun nodes(text: String) = composeNodes(content()!!, merged = false).filter { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // The side labels, the premium and the free block's titles (each drawn twice, its stroke under its fill; the header's
        // golden ticket reads the same), read whole words: each line ends between words (the 48dp panel had broken "Golden"
        // and "ticket" a few letters a line).
        for (label in listOf("Golden ticket", "Free")) {
            assertTrue(label, nodes(label).size >= 2)
            for (node in nodes(label)) {
                val layouts = mutableListOf<TextLayoutResult>()
                node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
                val r = layouts.single()
                val lines = (0 until r.lineCount).map { label.substring(r.getLineStart(it), r.getLineEnd(it)).trim() }
                assertEquals(label.split(" "), lines.flatMap { it.split(" ") })
            }
        }
        // The grand prize's title stands above its description at the track's end (both stood 8dp down in a 48dp column,
        // squeezed over each other).
        val title = nodes("Grand prize").single().boundsInWindow
        val description = nodes("Buy the golden ticket to win it").single().boundsInWindow
        assertTrue("$title $description", title.bottom <= description.top)
        assertEquals(emptyList<String>(), cutTexts(content()!!))
    }
}
