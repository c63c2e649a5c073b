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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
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
        OfflineStart.tap(popup.requireView().findViewById(AppResourceIds.btn_positive))
        idleUntil { OfflineStart.db { it.getPuzzleCompleteness(puzzle.id) }.getSaveFile(SaveManager.difficulty) == null }

        val completeness = OfflineStart.db { it.getPuzzleCompleteness(puzzle.id) }
        assertFalse(save.exists())
        assertNull(completeness.getSaveFile(SaveManager.difficulty))
        assertFalse(completeness.isInProgress)
    }
}
