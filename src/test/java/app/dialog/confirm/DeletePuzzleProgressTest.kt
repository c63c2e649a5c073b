package app.dialog.confirm

import androidx.recyclerview.widget.RecyclerView
import app.adapters.PackageAdapter
import app.puzzle.items.PuzzleItem
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.OfflineStart
import app.save.SaveManager
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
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
    fun theStartedPuzzlesResetButtonAsksAndConfirmingDeletesItsSaveAndProgress() {
        val activity = OfflineStart.activity()
        val puzzle = OfflineStart.pack("tutorial").puzzles.single()
        val save = File(OfflineStart.db { it.getPuzzleCompleteness(puzzle.id) }.getSaveFile(SaveManager.difficulty))
        assertTrue(save.exists())
        // The player left it partway: the game's save stores the level's time last played with its progress.
        OfflineStart.db { store ->
            val completeness = store.getPuzzleCompleteness(puzzle.id)
            completeness.getCompletenessCreateIfNull(SaveManager.difficulty).setTimeLastPlayed(System.currentTimeMillis())
            store.savePuzzleCompleteness(completeness)
        }
        activity.mNavigation.movePuzzleSelector(puzzle.parent.id)
        OfflineStart.idle()

        // A started puzzle's card carries the reset button.
        val selector = activity.contentFragment!!
        val list = selector.requireView().findViewById<RecyclerView>(R.id.puzzles_list)
        idleUntil { list.adapter != null }
        val adapter = list.adapter as PackageAdapter
        val position = (0 until adapter.itemCount).first { (adapter.getItemAt(it) as? PuzzleItem)?.puzzle?.id == puzzle.id }
        fun reset() = list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<android.view.View>(AppResourceIds.btn_delete)
        idleUntil { reset()?.let { it.isShown && it.width > 0 } == true }
        // The list reaches the screen's foot (the old footer's cloud and its progress arc stay gone), and the card
        // shows no empty badges or name field.
        assertFalse(selector.requireView().findViewById<android.view.View>(R.id.cloud_layout).isShown)
        val card = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertTrue(listOf(R.id.badge_free, R.id.badge_coins).none { card.findViewById<android.view.View>(it).isShown } && OfflineStart.views(card).none { it is android.widget.EditText && it.isShown })
        OfflineStart.tap(reset()!!)
        fun popup() = selector.childFragmentManager.fragments.filterIsInstance<PuzzleProgressDeleteConfirmPopupFragment>().singleOrNull()
        idleUntil { popup()?.view?.findViewById<android.view.View>(AppResourceIds.btn_positive)?.let { it.isShown && it.width > 0 } == true }
        OfflineStart.tap(popup()!!.requireView().findViewById(AppResourceIds.btn_positive))
        idleUntil { OfflineStart.db { it.getPuzzleCompleteness(puzzle.id) }.getSaveFile(SaveManager.difficulty) == null }

        val completeness = OfflineStart.db { it.getPuzzleCompleteness(puzzle.id) }
        assertFalse(save.exists())
        assertNull(completeness.getSaveFile(SaveManager.difficulty))
        assertFalse(completeness.isInProgress)
    }
}
