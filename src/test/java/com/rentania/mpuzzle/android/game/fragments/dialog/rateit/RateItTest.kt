package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.di4.MainComponent
import com.rentania.mpuzzle.android.GameFragment
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.PlayKit
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.widget.SwipeRatingBar
import com.rentania.mpuzzle.gp.R
import feedback.FeedbackDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
class RateItTest {
    /** The rate-it dialog over the game, after its demo hand (fall, swing, tap frames) has played. */
    private fun openRateIt(): Pair<GameFragment, RateItDialogFragment> {
        val activity = PlayKit.start()
        val game = PlayKit.startGame(activity)
        activity.navigation.showRateItDialog(game)
        fun dialog() = game.childFragmentManager.fragments.filterIsInstance<RateItDialogFragment>().singleOrNull()
        idleUntil { dialog()?.view != null }
        val dialog = dialog()!!
        val button = dialog.requireView().findViewById<Button>(R.id.rate_it_button)
        assertFalse(button.isEnabled)
        // The hand takes about 2.7 s of animation before it lets go of the button.
        idleUntil { button.isEnabled }
        // The question reads above the hearts; the close lies clear of the smile (both had stood in the top-left corner).
        val view = dialog.requireView()
        assertTrue(view.findViewById<TextView>(R.id.title).let { it.isShown && it.text.isNotBlank() })
        assertFalse(Rect.intersects(OfflineStart.box(view.findViewById(R.id.close)), OfflineStart.box(view.findViewById(R.id.smile))))
        // They read at least 4.5:1 on the game as the dialog's window dims it (the default 54% black gave 1.6:1).
        val behind = game.requireView().rootView.let { w -> Bitmap.createBitmap(w.width, w.height, Bitmap.Config.ARGB_8888).also { w.draw(Canvas(it)) } }
        val dim = dialog.requireDialog().window!!.attributes.let { if (it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) it.dimAmount else 0f }
        for (t in listOf(R.id.title, R.id.description).map { view.findViewById<TextView>(it) }) {
            val under = OfflineStart.box(t).let { behind.getPixel(it.left - 8, it.centerY()) }
            assertTrue("${t.text}", ColorUtils.calculateContrast(t.currentTextColor, ColorUtils.blendARGB(under, Color.BLACK, dim)) >= 4.5)
        }
        return game to dialog
    }

    private fun settings() = (RuntimeEnvironment.getApplication() as MainComponent).appSettings

    private fun rate(dialog: RateItDialogFragment, stars: Int): Button {
        val bar = dialog.requireView().findViewById<SwipeRatingBar>(R.id.rating_bar)
        OfflineStart.tap(bar, bar.width * (stars - 0.5f) / 5)
        assertEquals(stars, bar.rating)
        return dialog.requireView().findViewById(R.id.rate_it_button)
    }

    @Test
    fun twoStarsAskForFeedback() {
        val (game, dialog) = openRateIt()
        val button = rate(dialog, 2)
        assertEquals(dialog.getString(StringResourceIds.rate_it_feedback), button.text.toString())

        OfflineStart.tap(button)
        idleUntil { !dialog.isAdded && game.childFragmentManager.fragments.any { it is FeedbackDialog && it.view?.width ?: 0 > 0 } }
        // With nothing written yet the feedback offers Cancel alone, not Send (both showed).
        val feedback = game.childFragmentManager.fragments.first { it is FeedbackDialog }.requireView()
        assertTrue(feedback.findViewById<View>(R.id.cancel_btn).isShown && !feedback.findViewById<View>(R.id.send_btn).isShown)
        // It asks in words on its own page (its title and text were empty, over the dimmed game).
        val page = feedback.rootView.let { w -> Bitmap.createBitmap(w.width, w.height, Bitmap.Config.ARGB_8888).also { w.draw(Canvas(it)) } }
        for (t in listOf(R.id.title_txt, R.id.description_txt).map { feedback.findViewById<TextView>(it) }) {
            val under = OfflineStart.box(t).let { page.getPixel(it.left - 8, it.centerY()) }
            assertTrue("${t.text}", t.text.isNotBlank() && ColorUtils.calculateContrast(t.currentTextColor, under) >= 4.5)
        }
        // The title tops the input, Cancel lies under it (the stack had Cancel at the top, the title at the foot); what is typed reads on the page.
        val (title, input, cancel) = listOf(R.id.title_txt, R.id.feedback_edt, R.id.cancel_btn).map { OfflineStart.box(feedback.findViewById(it)) }
        assertTrue(title.bottom <= input.top && input.bottom <= cancel.top)
        assertTrue(ColorUtils.calculateContrast(feedback.findViewById<TextView>(R.id.feedback_edt).currentTextColor, page.getPixel(input.left - 8, input.centerY())) >= 4.5)
        assertEquals(RateItState.RATED_NOT_ACCEPTABLE, settings().rateItState)
    }

    @Test
    fun fiveStarsSendTheUserToTheStoreReview() {
        val (game, dialog) = openRateIt()
        val button = rate(dialog, 5)
        assertEquals(dialog.getString(StringResourceIds.rate_it_on_google_play), button.text.toString())

        // The store's review flow takes over (no Play Store answers here): no feedback is asked.
        OfflineStart.tap(button)
        idleUntil { settings().rateItState == RateItState.RATED_ACCEPTABLE }
        assertTrue(game.childFragmentManager.fragments.none { it is FeedbackDialog })
    }
}
