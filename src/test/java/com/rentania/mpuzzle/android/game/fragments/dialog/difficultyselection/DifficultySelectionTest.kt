package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.core.content.ContextCompat
import app.dialog.confirm.ConfirmPopupFragment
import app.menu.GameMenu
import app.menu.MenuButton
import app.puzzle.layout.PuzzleLaunchParams
import app.scene.CutPiecesScene
import app.scene.GameLoadingLayer
import app.scene.GameScreen
import app.scene.ProgressBar2
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.GameFragment
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.PlayKit
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.game.data.CutoutType
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.widget.FloatProgressBar
import com.rentania.mpuzzle.gp.R
import java.io.File
import java.security.KeyStore
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import org.andengine.entity.Entity
import org.andengine.entity.text.Text
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class DifficultySelectionTest {
    @Test
    fun theDialogOffersLevelsAndCutsAndPlayStartsThePuzzleAtTheChosenOne() {
        val activity = PlayKit.start()
        val dialog = PlayKit.openDifficulty(activity)
        val view = dialog.requireView()
        assertPictureHeaderPreviewAndRewardApart(view)
        // Once a multiplier runs, as the presenter shows it, its label and time read whole in the row.
        dialog.initTalmeTroTimer(2, System.currentTimeMillis() + 3_600_000)
        val row = view.findViewById<ViewGroup>(R.id.talmeTroTimer)
        idleUntil { !view.rootView.isLayoutRequested && row.findViewById<TextView>(R.id.timer).text.isNotEmpty() }
        for (text in listOf(R.id.value, R.id.timer).map { row.findViewById<TextView>(it) })
            assertTrue("${text.text}", text.text.isNotEmpty() && Rect(0, 0, row.width, row.height).contains(Rect().also { text.getDrawingRect(it); row.offsetDescendantRectToMyCoords(text, it) })
                && text.paint.measureText(text.text.toString()) <= text.width)
        assertAdWarningLeavesRoom(dialog)
        assertTrue(view.findViewById<ViewGroup>(R.id.level_chooser).childCount > 0)
        assertTrue(view.findViewById<ViewGroup>(R.id.pattern_type_chooser).childCount > 0)
        assertEquals(View.GONE, view.findViewById<View>(R.id.loading).visibility)
        // Its page is white: the screen under the full-screen dialog does not show through (the start's Play lay under the levels).
        assertEquals(Color.WHITE, ((view.findViewById<View>(R.id.frame).parent as View).background as android.graphics.drawable.ColorDrawable).color)
        // Each level's piece count reads on the dialog's white page: contrast at least 4.5:1 (its pale colours gave 1.2:1).
        val levels = view.findViewById<ViewGroup>(R.id.level_chooser)
        for (text in (0 until levels.childCount).mapNotNull { levels.getChildAt(it).findViewById<TextView>(R.id.item_text) })
            assertTrue("${text.text}", 1.05f / (Color.luminance(text.currentTextColor) + 0.05f) >= 4.5f)
        // Its intro swings the levels in from the left and settles the chosen one (35) in the middle; each label
        // on the chooser then lies whole on it and in the window and reads in full (one clock jump left "280" cut to "30").
        fun centre(item: View) = item.left + item.translationX + item.width / 2f
        val items = (0 until levels.childCount).map { levels.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.item_text) != null }
        idleUntil { abs(centre(items.first { it.findViewById<TextView>(R.id.item_text).text == "35" }) - levels.width / 2f) < 1f }
        val chooserX = IntArray(2).also { levels.getLocationInWindow(it) }[0]
        for (item in items.filter { centre(it) in 0f..levels.width.toFloat() }) {
            val text = item.findViewById<TextView>(R.id.item_text)
            val half = text.paint.measureText(text.text.toString()) / 2
            assertTrue("${text.text}", centre(item) - half >= 0 && centre(item) + half <= levels.width
                && chooserX + centre(item) + half <= view.rootView.width && text.layout.width >= 2 * half)
        }
        // So does the pattern row, once its chosen pattern stands centred and enlarged: each icon that shows on the chooser,
        // turned, lies whole in its frame and on the chooser, in the window (the fourth stood cut at the chooser's end, the
        // chosen one by its 40dp frame).
        val patterns = view.findViewById<ViewGroup>(R.id.pattern_type_chooser)
        val icons = (0 until patterns.childCount).mapNotNull { patterns.getChildAt(it).findViewById<View>(R.id.icon) }
        idleUntil { icons.any { it.scaleX >= 1.1f && abs(centre(it.parent as View) - patterns.width / 2f) < 1f } }
        fun RectF.on(v: View) = apply { v.matrix.mapRect(this); offset(v.left.toFloat(), v.top.toFloat()) }
        fun RectF.within(v: View) = left >= 0 && top >= 0 && right <= v.width && bottom <= v.height
        val shown = icons.filter { RectF(0f, 0f, it.width.toFloat(), it.height.toFloat()).on(it).on(it.parent as View)
            .let { box -> box.right > 0 && box.left < patterns.width } }
        val patternsX = IntArray(2).also { patterns.getLocationInWindow(it) }[0]
        assertTrue("${shown.size}", shown.size >= 3 && patternsX >= 0 && patternsX + patterns.width <= view.rootView.width)
        for (icon in shown) RectF(0f, 0f, icon.width.toFloat(), icon.height.toFloat()).on(icon).also { assertTrue("$it", it.within(icon.parent as View)) }
            .on(icon.parent as View).also { assertTrue("$it", it.within(patterns)) }
        // A new player's patterns show their new marks (and the VIP ones their locks) whole in a corner of the item (they lay 120-200dp below, cut);
        // the patterns' and levels' done/undone markers (and, once a cut is in progress, its bar) lie whole at the item's foot (they lay 64/104dp below).
        val marks = (shown.map { it.parent as View } + items).flatMap { item -> listOf(R.id.new_label, R.id.lock_label, R.id.item_marker, R.id.progress_bar)
            .mapNotNull { item.findViewById<View>(it) } }.filter { it.visibility == View.VISIBLE }
        assertTrue("$marks", marks.any { it.id == R.id.item_marker } && marks.all { it.left >= 0 && it.top >= 0 && it.right <= (it.parent as View).width && it.bottom <= (it.parent as View).height })

        val play = view.findViewById<TextView>(R.id.play_btn)
        // Its word ("Play", "Continue" ...) reads on one line, whole (it wrapped as "CONTINU/E").
        idleUntil { play.layout != null && !play.isLayoutRequested }
        assertTrue("${play.text}", play.layout.lineCount == 1 && play.layout.getEllipsisCount(0) == 0)
        OfflineStart.tap(play)

        val manager = activity.supportFragmentManager
        idleUntil { manager.fragments.filterIsInstance<GameFragment>().singleOrNull()?.engine?.scene?.childScene is GameScreen }
        assertTrue(manager.fragments.none { it is DifficultySelectorFragment })
        val game = manager.fragments.filterIsInstance<GameFragment>().single()
        // The default level for the first puzzle is the 35-piece one.
        assertEquals(35, PlayKit.board(game).getPieces().size)
    }

    @Test
    fun playUnderTheLoadingCoverStartsNothingThenStartsTheGameOnceTheLevelsAreIn() {
        OfflineStart.offline()
        val activity = PlayKit.start()
        val card = PlayKit.homeCard(activity, PlayKit.packPuzzle())
        val uncaught = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        Looper.getMainLooper().thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught += e }
        // A slow device: the disk-IO pool that Room reads on is busy, so each read queues until it is freed. The dialog
        // reads the puzzle first (elsewhere), then, queued there, the player's experience for its levels' rewards.
        val waiting = mutableListOf<Runnable>()
        var busy = true
        val device = DefaultTaskExecutor()
        fun free() = synchronized(waiting) { busy = false; waiting.forEach(device::executeOnDiskIO); waiting.clear() }
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = synchronized(waiting) { if (busy) waiting += runnable else device.executeOnDiskIO(runnable) }
            override fun postToMainThread(runnable: Runnable) = device.postToMainThread(runnable)
            override fun isMainThread() = device.isMainThread
        })
        try {
            OfflineStart.tap(card)
            fun dialog() = activity.supportFragmentManager.allFragments().filterIsInstance<DifficultySelectorFragment>().singleOrNull()?.view
            idleUntil { dialog()?.findViewById<View>(R.id.loading)?.isShown == true && synchronized(waiting) { waiting.isNotEmpty() } }
            val view = dialog()!!
            val (cover, play) = listOf(R.id.loading, R.id.play_btn).map { view.findViewById<View>(it) }
            val levels = view.findViewById<ViewGroup>(R.id.level_chooser)
            val manager = activity.supportFragmentManager
            // Play, tapped at its centre while the cover shows over it with no levels yet (their read held), starts nothing
            // and throws nothing (it threw UninitializedPropertyAccessException on the main thread); the cover veils it and shows its spinner.
            OfflineStart.tap(play)
            assertTrue("$uncaught", cover.isShown && OfflineStart.box(cover).contains(OfflineStart.box(play).centerX(), OfflineStart.box(play).centerY())
                && levels.childCount == 0 && uncaught.isEmpty() && manager.fragments.none { it is GameFragment } && view.isAttachedToWindow
                && OfflineStart.views(cover).any { it is android.widget.ProgressBar && it.isShown } && cover.background != null)
            free()
            idleUntil { !cover.isShown && levels.childCount > 0 }
            assertTrue("$uncaught", uncaught.isEmpty() && manager.fragments.none { it is GameFragment } && view.isAttachedToWindow)
            // Once the levels are in, Play starts the game.
            OfflineStart.tap(play)
            idleUntil { manager.fragments.filterIsInstance<GameFragment>().singleOrNull()?.engine?.scene?.childScene is GameScreen }
            assertEquals(emptyList<Throwable>(), uncaught.toList())
        } finally {
            ArchTaskExecutor.getInstance().setDelegate(null)
            free()
            Looper.getMainLooper().thread.uncaughtExceptionHandler = null
        }
    }

    // The puzzle's picture under the title, its preview and the reward's coins each show whole in the window, off its
    // top-left corner, apart from one another, the close icon and Play (the includes' views lay piled in that corner).
    private fun assertPictureHeaderPreviewAndRewardApart(view: View) {
        idleUntil { !view.rootView.isLayoutRequested }
        fun box(id: Int) = view.rootView.findViewById<View>(id).let { v -> IntArray(2).also { v.getLocationInWindow(it) }
            .let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height).takeIf { _ -> v.isShown } } }
        val shown = listOf(R.id.headerImage, R.id.previewImage, R.id.coinsCount).map { box(it) }
        val (close, play) = listOf(R.id.closeIcon, R.id.play_btn).map { box(it)!! }
        val window = Rect(0, 0, view.rootView.width, view.rootView.height)
        // No reward multiplier runs, so its timer stays hidden; it keeps its room in the row that the preview and header rest on (it showed, with no multiplier).
        assertNull(box(R.id.talmeTroTimer))
        // Its row is no taller than the preview beside it, and the picture above keeps its room (the row stacked 155dp high, cutting the picture).
        val (row, preview, header) = listOf(R.id.talmeTroTimer, R.id.previewImage, R.id.headerImageContainer).map { view.rootView.findViewById<View>(it).height / view.resources.displayMetrics.density }
        assertTrue("$row $preview $header", row <= preview && header >= 63)
        assertTrue("$shown $close $play", shown.all { it != null && !it.isEmpty && it.left > 0 && it.top > 0 && window.contains(it)
            && (shown - it + close + play).none { other -> Rect.intersects(it, other!!) } })
        // The picture's mask, scaled up at low levels (2.25x at 35 pieces), shows only on the picture (it spilled over the title and the row below).
        val (mask, container) = listOf(R.id.headerImageMask, R.id.headerImageContainer).map { Rect().apply { view.rootView.findViewById<View>(it).getGlobalVisibleRect(this) } }
        assertTrue("$mask $container", !mask.isEmpty && container.contains(mask))
    }

    // Shown as the presenter shows it when Play asks for an ad, the warning's line reads whole in the window, apart from the
    // reward row, and the picture keeps at least 48dp (the line came off it: a 39dp strip); the reward row lies apart from the
    // close, story and no-ads icons (in landscape it rose onto them).
    private fun assertAdWarningLeavesRoom(dialog: DifficultySelectorFragment) {
        dialog.setAdViewsVisibility(true)
        val root = dialog.requireView().rootView
        idleUntil { !root.isLayoutRequested }
        fun box(id: Int) = root.findViewById<View>(id).takeIf { it.isShown }?.let { v -> IntArray(2).also { v.getLocationInWindow(it) }
            .let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        val (warning, panel) = listOf(R.id.warning, R.id.rewardPanel).map { box(it)!! }
        val icons = listOf(R.id.closeIcon, R.id.story, R.id.flag_noads, R.id.flag_noads_bg).mapNotNull { box(it) }
        val header = root.findViewById<View>(R.id.headerImageContainer).height / root.resources.displayMetrics.density
        assertTrue("$header $warning $panel $icons", header >= 48 && Rect(0, 0, root.width, root.height).contains(warning)
            && root.findViewById<TextView>(R.id.warning).text.isNotEmpty() && !Rect.intersects(warning, panel) && icons.none { Rect.intersects(it, panel) })
    }

    // Cuts other than the default's (radial, floral, animal, mandala; the default's 1189) are downloaded from the host the
    // cutouts config names: the server's, kept by GameConfigsManager, or the bundled `cutouts_config.json`, which was missing,
    // so the game threw a null config uncaught on the main thread and showed nothing. The default's others are bundled, the
    // circle's drawn: they need no download.

    @Test
    @Config(qualifiers = "w740dp-h360dp-land-xhdpi")
    fun offlineTheRadialCutEndsAtTheCutDownloadErrorAndTheCircleCutStartsItsGame() {
        OfflineStart.offline()
        val activity = PlayKit.start()
        val uncaught = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        Looper.getMainLooper().thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            // The radial cut, unlocked, at 35 pieces, from the home's card: its download fails, and the game says so.
            val view = PlayKit.openDifficulty(activity, PlayKit.packPuzzle(), fromHome = true).requireView()
            assertEquals("35", choosePattern(view, R.drawable.pattern_type_radial))
            OfflineStart.tap(view.findViewById(R.id.play_btn))
            fun game() = activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().singleOrNull()
            fun popup() = game()?.childFragmentManager?.fragments?.filterIsInstance<ConfirmPopupFragment>()?.singleOrNull()
            fun ok() = popup()?.view?.findViewById<View>(AppResourceIds.btn_positive)
            idleUntil { ok()?.let { it.isShown && it.width > 0 } == true }
            assertTrue("${OfflineStart.texts(popup()!!.requireView())}", OfflineStart.texts(popup()!!.requireView())
                .containsAll(listOf("Error", "Check your connection and try again.", "OK")) && PlayKit.windowsOver(ok()!!).isEmpty())
            assertEquals(emptyList<Throwable>(), uncaught.toList())
            // Its OK leaves the game.
            OfflineStart.tap(ok()!!)
            idleUntil { game() == null }

            // The circle cut, unlocked, starts its game at once.
            val again = PlayKit.openDifficulty(activity, PlayKit.packPuzzle()).requireView()
            choosePattern(again, R.drawable.pattern_type_circle)
            OfflineStart.tap(again.findViewById(R.id.play_btn))
            idleUntil { game()?.let { it.isGameRunning && it.engine?.scene?.childScene is GameScreen } == true }
            assertTrue(launched(game()!!).difficulty.isCircle)
            assertEquals(emptyList<Throwable>(), uncaught.toList())
        } finally {
            Looper.getMainLooper().thread.uncaughtExceptionHandler = null
        }
    }

    @Test
    fun theRadialCutDownloadsFromTheServersHostWithItsProgressShownThenItsGameStartsWithItsPieces() {
        // This machine serves the radial cut at 35 pieces over https (the bundled default cut's files as its content), and
        // holds the sheet back until the test has seen the download's progress.
        val app = RuntimeEnvironment.getApplication()
        val atlas = app.assets.open("pieces/default/35/default_35.json").reader().readText().replace("default_35_0.png", "radial_35_0.png")
        val sheet = app.assets.open("pieces/default/35/default_35_0.png").readBytes()
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        val sheetSent = CountDownLatch(1)
        val server = MockWebServer().apply {
            useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when (request.path) {
                    "/cutouts/radial/35/radial_35.json" -> MockResponse().setBody(atlas)
                    "/cutouts/radial/35/radial_35_0.png" -> MockResponse().setBody(Buffer().write(sheet)).also { sheetSent.await(60, TimeUnit.SECONDS) }
                    else -> MockResponse().setResponseCode(404)
                }
            }
            start()
        }
        // The program trusts the platform's certificates: the JVM's trust store holds the server's.
        val trust = File.createTempFile("trust", ".p12").apply { deleteOnExit() }
        trust.outputStream().use { KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("server", certificate.certificate) }.store(it, "secret".toCharArray()) }
        val properties = mapOf("javax.net.ssl.trustStore" to trust.path, "javax.net.ssl.trustStoreType" to "PKCS12", "javax.net.ssl.trustStorePassword" to "secret")
        properties.forEach { (key, value) -> System.setProperty(key, value) }
        // The server's cutouts config, kept as the program keeps it, names this machine as the host.
        app.getSharedPreferences("game_configs_prefs", Context.MODE_PRIVATE).edit().putString("cutouts_config",
            app.assets.open("cutouts_config.json").reader().readText().replace("cutouts.example", "localhost:${server.port}")).commit()
        try {
            val activity = PlayKit.start()
            val view = PlayKit.openDifficulty(activity, PlayKit.packPuzzle()).requireView()
            assertEquals("35", choosePattern(view, R.drawable.pattern_type_radial))
            OfflineStart.tap(view.findViewById(R.id.play_btn))
            // The game's loading screen says it cuts the pieces, its bar at half once the atlas is in, the sheet on its way.
            fun game() = activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().singleOrNull()
            fun loading() = (game()?.engine?.scene?.childScene as? CutPiecesScene)?.let { scene -> (0 until scene.childCount)
                .map { scene.getChildByIndex(it) }.filterIsInstance<GameLoadingLayer>().singleOrNull() }?.let { layer -> (0 until layer.childCount).map { layer.getChildByIndex(it) } }
            fun onScreen(entity: Entity) = game()!!.engine.camera.let { entity.isVisible && entity.x in 0f..it.width && entity.y in 0f..it.height }
            idleUntil { loading()?.let { shown -> shown.filterIsInstance<ProgressBar2>().singleOrNull()?.let { onScreen(it) && it.progress == 50f } == true
                && shown.filterIsInstance<Text>().singleOrNull()?.let { onScreen(it) && it.text == "Cutting pieces..." && it.alpha == 1f } == true } == true }
            sheetSent.countDown()
            idleUntil { game()?.let { it.isGameRunning && it.engine?.scene?.childScene is GameScreen } == true }
            // Its pieces are the downloaded cut's.
            val cutout = launched(game()!!).cutout
            assertEquals(CutoutType.FILE_SYSTEM, cutout.type)
            assertEquals(atlas, File(cutout.atlas).readText())
            assertArrayEquals(sheet, File(cutout.images.getValue("radial_35_0.png")).readBytes())
            assertEquals(35, PlayKit.board(game()!!).getPieces().size)
        } finally {
            sheetSent.countDown()
            server.shutdown()
            properties.keys.forEach { System.clearProperty(it) }
        }
    }

    /** The game's launch: its difficulty and cut. */
    private fun launched(game: GameFragment) =
        GameScreen::class.java.getDeclaredField("launchParams").apply { isAccessible = true }.get(PlayKit.screen(game)) as PuzzleLaunchParams

    /**
     * Turns the dialog's pattern chooser at its right arrow, as a player does, until the pattern whose icon is [icon] stands
     * chosen at its top, offered unlocked; gives the label of the level chosen with it.
     */
    private fun choosePattern(view: View, icon: Int): String {
        val wanted = (ContextCompat.getDrawable(view.context, icon) as BitmapDrawable).bitmap
        fun items(chooser: Int) = view.findViewById<ViewGroup>(chooser).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
        // The chooser turns (its intro, each step) until the chosen item, its icon enlarged, stands still at its top; it takes
        // no taps meanwhile.
        fun chosen(): View {
            val patterns = items(R.id.pattern_type_chooser).filter { it.findViewById<View>(R.id.icon) != null }
            fun top() = patterns.singleOrNull { it.rotation == 0f && it.findViewById<View>(R.id.icon).scaleX >= 1.1f }
            var before = emptyList<Float>()
            idleUntil { patterns.map { it.rotation }.let { now -> (now == before && top() != null).also { before = now } } }
            return top()!!
        }
        while (!(chosen().findViewById<ImageView>(R.id.icon).drawable as BitmapDrawable).bitmap.sameAs(wanted))
            OfflineStart.tap(view.findViewById(R.id.pattern_arrow_right))
        assertFalse(chosen().findViewById<View>(R.id.lock_label).isShown)
        fun levels() = items(R.id.level_chooser).filter { it.findViewById<View>(R.id.item_text) != null }
        var before = emptyList<Float>()
        idleUntil { levels().map { it.rotation }.let { now -> (now == before && now.count { it == 0f } == 1).also { before = now } } }
        return levels().single { it.rotation == 0f }.findViewById<TextView>(R.id.item_text).text.toString()
    }

    @Test
    fun rotationTickedThenTheCloseIconClosesTheDialogAndTheTickIsKeptWhenItOpensAgain() {
        val activity = PlayKit.start()
        val view = PlayKit.openDifficulty(activity, PlayKit.packPuzzle()).requireView()
        val rotate = view.findViewById<CheckBox>(R.id.rotateCheckBox)
        assertFalse(rotate.isChecked)
        OfflineStart.tap(rotate)
        idleUntil { rotate.isChecked }

        OfflineStart.tap(view.findViewById(R.id.closeIcon))
        idleUntil { activity.supportFragmentManager.fragments.none { it is DifficultySelectorFragment } }
        val again = PlayKit.openDifficulty(activity, PlayKit.packPuzzle()).requireView()
        assertTrue(again.findViewById<CheckBox>(R.id.rotateCheckBox).isChecked)
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp-xhdpi")
    fun onATabletThePuzzlesNameShowsInTheTabletsTitle() {
        // The presenter hides the phone's title on tablets; the tablet's title (gone on phones) names the puzzle instead.
        // The bundled puzzle has no name: it gets one in the store, as a downloaded pack's puzzle has.
        val activity = PlayKit.start()
        val puzzle = PlayKit.packPuzzle().apply { name = "Lighthouse" }
        OfflineStart.db { it.saveNorsaTia(puzzle) }
        val title = PlayKit.openDifficulty(activity, puzzle).requireView().findViewById<TextView>(R.id.puzzle_name_tablet)
        assertTrue("${title.visibility} ${title.text}", title.isShown && title.text == puzzle.name)
    }

    @Test
    @Config(qualifiers = "w740dp-h360dp-land-xhdpi")
    fun aCutLeftUnfinishedShowsItsProgressBarOnItsLevel() {
        // A piece placed in a fresh puzzle, then home from the game's menu.
        val activity = PlayKit.start()
        val puzzle = PlayKit.packPuzzle()
        val game = PlayKit.startGame(activity, puzzle)
        val pieces = PlayKit.board(game).getPieces().size.toString()
        PlayKit.dragToItsPlace(game, PlayKit.topTrayPiece(game))
        val screen = PlayKit.screen(game)
        val home = (0 until screen.childCount).map { screen.getChildByIndex(it) }.filterIsInstance<GameMenu>().single()
            .getButtonsProvider().getButtonSceneRect(MenuButton.Home)!!
        PlayKit.tap(game, home.centerX(), home.centerY())
        idleUntil { activity.supportFragmentManager.fragments.none { it is GameFragment } }
        // The dialog reads the puzzle's progress from the packages store; the game stores it on its own threads.
        val store = AppComponentHolder.getInstance().appComponent.packagesRepository
        idleUntil { runBlocking { store.getPackageInfoAsync(puzzle.parent.id)!!.getNorsaTia(puzzle.id)!!.completeness.isInProgress } }

        // The level played, chosen again, shows its bar, whole at its item's foot, part filled.
        val dialog = PlayKit.openDifficulty(activity, puzzle)
        val levels = dialog.requireView().findViewById<ViewGroup>(R.id.level_chooser)
        assertPictureHeaderPreviewAndRewardApart(levels)
        assertAdWarningLeavesRoom(dialog)
        // The loading cover lies last, over Play, and takes touches, as the portrait one that a test taps under.
        val cover = dialog.requireView().findViewById<View>(R.id.loading)
        assertTrue(cover.isClickable && (cover.parent as ViewGroup).let { it.getChildAt(it.childCount - 1) } == cover)
        val item = (0 until levels.childCount).map { levels.getChildAt(it) }.single { it.findViewById<TextView>(R.id.item_text)?.text == pieces }
        val bar = item.findViewById<FloatProgressBar>(R.id.progress_bar)
        idleUntil { bar.width > 0 && !bar.isLayoutRequested }
        assertEquals(View.VISIBLE, bar.visibility)
        assertTrue("${bar.left},${bar.top},${bar.right},${bar.bottom} in ${item.width}x${item.height}",
            bar.left >= 0 && bar.top >= 0 && bar.right <= item.width && bar.bottom <= item.height)
        assertTrue("${bar.progress}", bar.progress > 0f && bar.progress < bar.maxProgress)
        // In landscape the arc stands beside Play: once the level settles centred, each label on the chooser lies whole above its
        // foot, and it, Play and the timer in the window, no label over Play or the timer (the arc ran off the chooser's foot, cut).
        fun centre(v: View) = v.left + v.translationX + v.width / 2f
        var last = Float.NaN
        idleUntil { centre(item).let { now -> (abs(now - levels.width / 2f) < 1f && now == last).also { last = now } } }
        fun RectF.on(v: View) = apply { v.matrix.mapRect(this); offset(v.left.toFloat(), v.top.toFloat()) }
        fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { RectF(it[0].toFloat(), it[1].toFloat(), it[0] + v.width.toFloat(), it[1] + v.height.toFloat()) }
        val window = levels.rootView.let { RectF(0f, 0f, it.width.toFloat(), it.height.toFloat()) }
        val (play, timer) = listOf(R.id.play_btn, R.id.timer).map { box(levels.rootView.findViewById(it)) }
        val labels = (0 until levels.childCount).map { levels.getChildAt(it) }.filter { centre(it) in 0f..levels.width.toFloat() }
            .mapNotNull { it.findViewById<TextView>(R.id.item_text) }.map { RectF(0f, 0f, it.width.toFloat(), it.height.toFloat()).on(it).on(it.parent as View) }
        assertTrue("$labels", labels.size >= 3 && labels.all { it.top >= 0 && it.bottom <= levels.height })
        labels.forEach { it.offset(box(levels).left, box(levels).top) }
        assertTrue("$labels $play $timer", (labels + play + timer).all { window.contains(it) }
            && (labels + timer).none { RectF.intersects(it, play) } && labels.none { RectF.intersects(it, timer) })
    }
}
