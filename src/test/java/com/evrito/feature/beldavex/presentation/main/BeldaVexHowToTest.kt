package com.evrito.feature.beldavex.presentation.main

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.toSize
import com.evrito.feature.beldavex.presentation.howto.BeldaVexHowToDialog
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.collectevent.ui.tab.BeldaVexNavigationTab
import com.rentania.mpuzzle.android.idleUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import testutil.composeNodes
import testutil.composeTexts

/** The season pass's how-to, opened by the track's info button. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class BeldaVexHowToTest {
    @Test
    fun theTracksInfoButtonOpensTheHowToWhoseStepsReadWholeWordsSideBySideBelowItsPicture() {
        // The pass as the track's test feeds it, its skin with the how-to's texts; the skin's picture plain magenta, to find it drawn.
        BeldaVexMainTest().feedSeasonPass()
        val dir = RuntimeEnvironment.getApplication().getDir("beldaVex", Context.MODE_PRIVATE)
        File(dir, "how_to_main_img.png").outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        fun tab() = OfflineStart.views(activity.window.decorView).filterIsInstance<BeldaVexNavigationTab>().singleOrNull()
        idleUntil { tab()?.let { it.isShown && it.width > 0 } == true }
        OfflineStart.tap(tab()!!)
        fun track() = activity.supportFragmentManager.allFragments().filterIsInstance<BeldaVexMainDialog>().singleOrNull()?.view
        idleUntil { track()?.let { "Season pass" in composeTexts(it) } == true }
        // The info button, the header's control left of its title, tapped at its centre through its window.
        val title = composeNodes(track()!!).single { "Season pass" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.boundsInWindow
        val info = composeNodes(track()!!).single { SemanticsActions.OnClick in it.config && it.boundsInWindow.right <= title.left && it.boundsInWindow.top < title.bottom }
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            track()!!.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, info.boundsInWindow.center.x, info.boundsInWindow.center.y, 0))
        }
        fun howTo() = activity.supportFragmentManager.allFragments().filterIsInstance<BeldaVexHowToDialog>().singleOrNull()?.view
        val steps = listOf("Complete puzzles to earn points", "Reach steps to collect rewards", "Get the Golden Ticket for premium rewards")
        // The window as the screen draws it; the picture is where it is drawn magenta.
        val frame = Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, Bitmap.Config.ARGB_8888)
        fun picture(): Rect? {
            howTo()!!.rootView.draw(Canvas(frame.apply { eraseColor(Color.BLACK) }))
            val pixels = IntArray(frame.width * frame.height).also { frame.getPixels(it, 0, frame.width, 0, 0, frame.width, frame.height) }
            val at = pixels.indices.filter { pixels[it] == Color.MAGENTA }.ifEmpty { return null }
            return Rect(at.minOf { it % frame.width }.toFloat(), (at.first() / frame.width).toFloat(), at.maxOf { it % frame.width } + 1f, at.last() / frame.width + 1f)
        }
        idleUntil { howTo()?.let { steps.all { s -> s in composeTexts(it) } && picture() != null } == true }
        val above = picture()!!
        val boxes = steps.map { step ->
            val node = composeNodes(howTo()!!, merged = false).single { step in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            // Each step's lines end between words (its 48dp column had broken "Complete" and "puzzles" a few letters a line).
            val layouts = mutableListOf<TextLayoutResult>()
            node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            val r = layouts.single()
            assertEquals(step.split(" "), (0 until r.lineCount).flatMap { step.substring(r.getLineStart(it), r.getLineEnd(it)).trim().split(" ") })
            // Its box as laid out, not cut to the window.
            Rect(node.layoutInfo.coordinates.positionInWindow(), node.layoutInfo.coordinates.size.toSize())
        }
        // The three side by side, left to right apart, within the screen's width, each below the picture.
        val width = activity.resources.displayMetrics.widthPixels
        assertTrue("$boxes $width $above", 0 <= boxes[0].left && boxes[0].right <= boxes[1].left && boxes[1].right <= boxes[2].left &&
            boxes[2].right <= width && boxes.all { above.bottom <= it.top })
    }
}
