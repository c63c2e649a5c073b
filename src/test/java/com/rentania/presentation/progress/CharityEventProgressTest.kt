package com.rentania.presentation.progress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.graphics.ColorUtils
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.config.CharityEventConfig
import app.config.CharityEventsConfig
import app.json.GsonProvider
import app.localization.PackageType
import app.localization.ShopPackage
import app.pattern.Difficulty
import android.net.Uri
import com.rentania.mpuzzle.android.puzzle.LocalizedName
import com.rentania.mpuzzle.android.puzzle.NorsaTia
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.widget.ClockTimer
import com.rentania.mpuzzle.android.widget.FloatProgressBar
import java.util.Date
import com.google.gson.Gson
import com.rentania.data.skin.CharityEventLocalization
import com.rentania.data.skin.CharityEventResources
import com.rentania.data.skin.CharityEventSkin
import com.rentania.domain.CharityState
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.collectevent.ui.tab.CharityEventNavigationTab
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.CalriLorDialog
import com.rentania.presentation.congrats.CharityEventCongratsDialog
import com.rentania.presentation.share.ShareDialog
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.shop.category.CategoryFragment
import app.di4.MainComponent
import app.puzzle.model.Offer
import java.util.concurrent.Executors
import android.widget.ImageView
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class CharityEventProgressTest {
    /**
     * A running charity event as the program keeps it: the server's config of the event (a day in,
     * six to go), its downloaded skin (pictures and texts) in the event's store, the event active
     * and its progress shown a moment ago (so the home doesn't show it by itself), and its pack.
     */
    private fun feedEvent(solved: Int = 1, pack: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        val now = System.currentTimeMillis()
        val day = TimeUnit.DAYS.toMillis(1)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val event = CharityEventConfig(1, format.format(now - day), format.format(now + 6 * day), 900,
            listOf("charity_pack"), List(4) { format.format(now + it * day) }, "")
        app.getSharedPreferences("game_configs_prefs", Context.MODE_PRIVATE).edit().putString("charity_events",
            Gson().toJson(CharityEventsConfig("kids", true, 0, 0, 86_400, mapOf("kids" to event)))).commit()
        val dir = app.getDir("charityEvent", Context.MODE_PRIVATE)
        val resources = CharityEventResources.create(dir)
        listOf(resources.banner0, resources.banner1, resources.banner2, resources.banner3, resources.achievement, resources.homeButton).forEach { file ->
            file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.CYAN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val texts = mapOf("title" to "Help the kids", "progress_text" to "Every puzzle you solve helps")
        val skin = CharityEventSkin(1, "1", dir, CharityEventLocalization(texts, texts, texts, texts, texts, texts, texts, texts, texts, texts, texts), resources)
        OfflineStart.dataStore("CharityEventDataStore") {
            it[stringPreferencesKey("skin")] = GsonProvider.gson.toJson(skin)
            it[stringPreferencesKey("currentEvent")] = "kids"
            it[intPreferencesKey("state")] = CharityState.ACTIVE.id
            it[longPreferencesKey("showTime")] = now
        }
        if (!pack) return
        // The event's pack, downloaded from the shop into the event's category: `solved` of its four puzzles solved.
        val pack = ShopPackage(LocalizedName("Kids"), Uri.fromFile(resources.homeButton), Uri.fromFile(dir), PackageType.EXTERNAL, 900L, false, "")
        pack.packageId = "charity_pack"
        pack.puzzles = List(4) { Puzzle("kids_$it", resources.achievement, pack, Date(now)) }
        pack.puzzles.take(solved).forEach { it.completeness = NorsaTia().apply { setCompleted(Difficulty.DEFAULT_DIFFICULTY, true, now) } }
        OfflineStart.db { it.savePackageInfo(pack) }
    }

    /** The home, past the first start's offers and the random box's gift (skipped); the event's button tapped, its progress popup's action once it reads [action]. */
    private fun openProgress(action: Int): Pair<MainActivity, () -> View?> {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        fun tab() = OfflineStart.views(activity.window.decorView).filterIsInstance<CharityEventNavigationTab>().singleOrNull()
        idleUntil { tab()?.let { it.isShown && it.width > 0 } == true }

        OfflineStart.tap(tab()!!)
        // The random box's gift, where the home gives one, comes first: the player skips it.
        fun skip() = activity.supportFragmentManager.allFragments().filterIsInstance<CalriLorDialog>().singleOrNull()?.view?.findViewById<View>(R.id.skip)
        fun popup() = activity.supportFragmentManager.allFragments().filterIsInstance<CharityEventProgressDialog>().singleOrNull()?.view
        idleUntil {
            skip()?.takeIf { it.isShown && it.width > 0 }?.let { OfflineStart.tap(it) }
            popup()?.findViewById<Button>(R.id.action_btn)?.text?.toString() == activity.getString(action)
        }
        return activity to ::popup
    }

    @Test
    fun theHomesCharityButtonOpensTheEventsProgressWithItsTexts() {
        feedEvent()
        val (activity, popup) = openProgress(R.string.charity_event_progress_action_solve)
        // The home tab's bar lies on its track (progress_bg had no picture: a sliver of fill on nothing).
        assertTrue(OfflineStart.views(activity.window.decorView).filterIsInstance<CharityEventNavigationTab>().single()
            .findViewById<ImageView>(R.id.progress_bg).let { it.isShown && it.drawable != null })

        // The event's texts, as its skin's localisation gives them.
        assertEquals("Help the kids", popup()!!.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Every puzzle you solve helps", popup()!!.findViewById<TextView>(R.id.description).text.toString())
        // Its pack's progress: one puzzle of four, as a count (laid out on the screen) and a quarter of the bar.
        val count = popup()!!.findViewById<TextView>(R.id.progress_txt)
        idleUntil { count.width > 0 }
        assertEquals("1/4", count.text.toString())
        val window = Rect(0, 0, count.rootView.width, count.rootView.height)
        assertTrue(window.contains(OfflineStart.box(count)))
        assertEquals(0.25f, popup()!!.findViewById<FloatProgressBar>(R.id.progress_bar).progress, 0f)
        // The count reads on its bar: inside it, 4.5:1 at least against what is drawn along its top and foot, its figures drawn over the bar
        // (in its colour, not hidden under bar and track); the track (it had no picture) shows, 3:1 against the popup.
        val root = count.rootView
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val (box, track) = listOf(count, popup()!!.findViewById<View>(R.id.progress_bg)).map { OfflineStart.box(it) }
        val behind = (box.left until box.right).flatMap { listOf(shot.getPixel(it, box.top), shot.getPixel(it, box.bottom - 1)) }
        assertTrue("$box", OfflineStart.box(popup()!!.findViewById(R.id.progress_bar)).contains(box) && behind.all { ColorUtils.calculateContrast(count.currentTextColor, it) >= 4.5 } &&
            (box.left until box.right).any { x -> (box.top until box.bottom).any { shot.getPixel(x, it) == count.currentTextColor } } &&
            ColorUtils.calculateContrast(shot.getPixel(track.right - track.height(), track.centerY()), shot.getPixel(track.centerX(), track.top - 4)) >= 3)
        // Laid out as a popup reads: the close in its top end quarter, the title above the bar, both in the window.
        val close = OfflineStart.box(popup()!!.findViewById(R.id.close_btn))
        val title = OfflineStart.box(popup()!!.findViewById(R.id.title))
        assertTrue(window.contains(close) && close.centerX() > window.centerX() && close.centerY() < window.height() / 4)
        assertTrue(window.contains(title) && title.bottom <= OfflineStart.box(popup()!!.findViewById(R.id.progress_bar)).top)
        // The timer reads as a clock: its icon beside the time, on one row (the icon had been stretched over the row above it).
        val (clock, time) = popup()!!.findViewById<ClockTimer>(R.id.timer).vb.let { OfflineStart.box(it.clock) to OfflineStart.box(it.timer) }
        assertTrue("$clock $time", clock.right <= time.left && clock.centerY() in time.top..time.bottom)
        // The popup ends just below its action button (an empty band had lain under it).
        val action = popup()!!.findViewById<View>(R.id.action_btn)
        assertTrue(OfflineStart.box(action.parent as View).bottom - OfflineStart.box(action).bottom < action.height)

        OfflineStart.tap(popup()!!.findViewById(R.id.close_btn))
        idleUntil { popup() == null }
    }

    @Test
    fun theHomeCongratulatesOnTheEventsSolvedPackWithItsShareButtonsShown() {
        feedEvent(solved = 4)
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        // The home's popups then show the congratulations on the solved pack.
        fun congrats() = activity.supportFragmentManager.allFragments().filterIsInstance<CharityEventCongratsDialog>().singleOrNull()?.view
        idleUntil { congrats()?.findViewById<View>(R.id.share)?.let { it.isShown && it.width > 0 } == true }

        // Its three share buttons show their pictures (they had none: empty boxes a user couldn't see).
        for (id in intArrayOf(R.id.share, R.id.share_facebook, R.id.share_instagram)) {
            assertNotNull(congrats()!!.findViewById<ImageView>(id).drawable)
        }
        // Laid out as a popup reads: the title above the share buttons, the close at the top end beside it, all in the window.
        val root = congrats()!!.rootView
        val window = Rect(0, 0, root.width, root.height)
        val (close, title) = intArrayOf(R.id.close_btn, R.id.title).map { OfflineStart.box(congrats()!!.findViewById(it)) }
        val share = OfflineStart.box(congrats()!!.findViewById(R.id.share))
        assertTrue("$close $title $share", window.contains(close) && window.contains(share) && close.left >= title.right &&
            close.top < title.bottom && title.bottom <= share.top)
        OfflineStart.tap(congrats()!!.findViewById(R.id.close_btn))
        idleUntil { congrats() == null }
    }

    @Test
    fun theEventsCategoryHeaderSharesTheEventInAPopupThatReadsAsOne() {
        // The event's pack not yet downloaded; its shop category, as the shop's sync stores it, marked for sharing.
        feedEvent(pack = false)
        val shop = (RuntimeEnvironment.getApplication() as MainComponent).dataController
        Executors.newSingleThreadExecutor().submit { runBlocking {
            shop.updateCategories(listOf(Offer(900, "Kids", null, 1, 0, "", false, "", "", "", null, true, null, null, null)))
        } }.get()
        // The progress popup offers to start: its action opens the event's category, whose header shares the event.
        val (activity, popup) = openProgress(R.string.charity_event_progress_action_start)
        // (Opening a shop category needs the network.)
        OfflineStart.online()
        OfflineStart.tap(popup()!!.findViewById(R.id.action_btn))
        fun shareButton() = activity.contentFragment?.view?.let { OfflineStart.views(it) }?.firstOrNull { it.id == R.id.share_btn && it.isShown }
        idleUntil { activity.contentFragment is CategoryFragment && shareButton() != null }
        OfflineStart.tap(shareButton()!!)
        fun sharing() = activity.supportFragmentManager.allFragments().filterIsInstance<ShareDialog>().singleOrNull()?.view
        idleUntil { sharing()?.findViewById<View>(R.id.shareBtn)?.let { it.isShown && it.width > 0 } == true }
        val root = sharing()!!.rootView
        // It reads as a popup: its title above the pictures, the close at the top end, the three share buttons in one row under them.
        val (title, banner, close) = intArrayOf(R.id.title, R.id.banner, R.id.closeBtn).map { OfflineStart.box(sharing()!!.findViewById(it)) }
        val row = intArrayOf(R.id.shareBtn, R.id.facebookBtn, R.id.instagramBtn).map { OfflineStart.box(sharing()!!.findViewById(it)) }
        val window = Rect(0, 0, root.width, root.height)
        assertTrue("$title $banner $close $row", window.contains(close) && close.centerX() > window.centerX() && close.top < title.bottom &&
            title.bottom <= banner.top && row.all { window.contains(it) && it.top >= banner.bottom && it.centerY() == row[0].centerY() })
        OfflineStart.tap(sharing()!!.findViewById(R.id.closeBtn))
        idleUntil { sharing() == null }
    }
}
