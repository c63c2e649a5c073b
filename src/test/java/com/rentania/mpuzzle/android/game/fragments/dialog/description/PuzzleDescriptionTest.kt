package com.rentania.mpuzzle.android.game.fragments.dialog.description

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class PuzzleDescriptionTest {
    @Test
    fun theDescriptionShowsThePuzzlesNameAndTextAndClosesOnItsButton() {
        val activity = OfflineStart.activity()

        // The game shows it when a puzzle with a description is finished; offline only the bundled
        // packs can be played, and none of their puzzles has one: the navigator opens it.
        activity.mNavigation.showGamePuzzleDescription("Harbour", "A harbour at dawn", 0, 0, activity.supportFragmentManager)
        idleUntil { activity.supportFragmentManager.fragments.any { it is DescriptionDialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DescriptionDialogFragment>().single()
        val view = dialog.requireView()
        // The panel slides in from above the screen.
        idleUntil { view.findViewById<View>(R.id.background).translationY == 0f }
        for ((id, text) in listOf(R.id.descr_title to "Harbour", R.id.descr_body to "A harbour at dawn")) {
            val shown = view.findViewById<TextView>(id)
            assertEquals(text, shown.text.toString())
            assertTrue(shown.isShown && shown.width > 0)
            // On the panel that slides in, clear of the close button.
            assertTrue(OfflineStart.box(view.findViewById(R.id.background)).contains(OfflineStart.box(shown)))
            assertTrue(!Rect.intersects(OfflineStart.box(shown), OfflineStart.box(view.findViewById(R.id.close_description))))
        }

        OfflineStart.tap(view.findViewById(R.id.close_description))
        idleUntil { !dialog.isAdded }
    }
}
