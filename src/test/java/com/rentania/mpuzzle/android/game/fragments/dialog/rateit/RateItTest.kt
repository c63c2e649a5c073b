package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import android.graphics.Rect
import android.widget.Button
import android.widget.TextView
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
        idleUntil { !dialog.isAdded && game.childFragmentManager.fragments.any { it is FeedbackDialog } }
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
