package com.rentania.mpuzzle.android.game.fragments.dialog.description

import com.rentania.mpuzzle.android.OfflineStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PuzzleDescriptionTest {
    @Test
    fun theDescriptionShowsThePuzzlesNameAndText() {
        val activity = OfflineStart.activity()
        val puzzle = OfflineStart.pack("tutorial").puzzles.single()

        activity.mNavigation.showGamePuzzleDescription(puzzle.name, "A harbour at dawn", 0, 0, activity.supportFragmentManager)
        OfflineStart.idle()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DescriptionDialogFragment>().single()
        val texts = OfflineStart.texts(dialog.requireView())
        assertTrue(texts.contains(puzzle.name))
        assertTrue(texts.contains("A harbour at dawn"))
    }
}
