package app.dialog.confirm

import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.OfflineStart
import app.save.SaveManager
import com.rentania.mpuzzle.android.idleUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeletePuzzleProgressTest {
    @Test
    fun confirmingDeletesTheStartedPuzzlesSaveAndProgress() {
        val activity = OfflineStart.activity()
        val puzzle = OfflineStart.pack("tutorial").puzzles.single()
        val save = File(OfflineStart.db { it.getPuzzleCompleteness(puzzle.id) }.getSaveFile(SaveManager.difficulty))
        assertTrue(save.exists())
        activity.mNavigation.movePuzzleSelector(puzzle.parent.id)
        OfflineStart.idle()

        val selector = activity.contentFragment!!
        activity.mNavigation.showPuzzleProgressDeleteConfirmPopup(puzzle.id, selector)
        OfflineStart.idle()
        val popup = selector.childFragmentManager.fragments.filterIsInstance<PuzzleProgressDeleteConfirmPopupFragment>().single()
        popup.requireView().findViewById<android.view.View>(AppResourceIds.btn_positive).performClick()
        idleUntil { OfflineStart.db { it.getPuzzleCompleteness(puzzle.id) }.getSaveFile(SaveManager.difficulty) == null }

        val completeness = OfflineStart.db { it.getPuzzleCompleteness(puzzle.id) }
        assertFalse(save.exists())
        assertNull(completeness.getSaveFile(SaveManager.difficulty))
        assertFalse(completeness.isInProgress)
    }
}
