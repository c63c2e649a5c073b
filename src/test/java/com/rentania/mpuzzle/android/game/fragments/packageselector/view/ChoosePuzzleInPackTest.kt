package com.rentania.mpuzzle.android.game.fragments.packageselector.view

import androidx.recyclerview.widget.RecyclerView
import app.adapters.PackageAdapter
import app.puzzle.items.PuzzleItem
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectorFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.OfflineStart.tap
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ChoosePuzzleInPackTest {
    @Test
    fun theBundledTutorialPackOpensWithItsPuzzleAndATapOnItsRowOffersTheDifficulties() {
        val activity = OfflineStart.activity()
        val tutorial = OfflineStart.pack("tutorial")

        activity.mNavigation.movePuzzleSelector(tutorial.id)
        OfflineStart.idle()

        val selector = activity.contentFragment as PuzzleSelectorFragment
        val list = selector.requireView().findViewById<RecyclerView>(R.id.puzzles_list)
        idleUntil { list.adapter != null }
        val adapter = list.adapter as PackageAdapter
        val shown = (0 until adapter.itemCount).map { adapter.getItemAt(it) }.filterIsInstance<PuzzleItem>()
        assertEquals(tutorial.puzzles.map { it.id }, shown.map { it.puzzle.id })

        val position = (0 until adapter.itemCount).first { adapter.getItemAt(it) is PuzzleItem }
        // From here frames come only as the test moves the clock: the difficulty dialog animates without end.
        ShadowChoreographer.setPaused(true)
        // The row is tapped as soon as it is laid out, before the looper runs again.
        idleUntil { (list.findViewHolderForAdapterPosition(position)?.itemView?.height ?: 0) > 0 }
        // The card shows no empty badge or name field, which nothing fills for a pack's puzzle.
        val card = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertTrue(OfflineStart.views(card).none { it.isShown && it.id in listOf(R.id.badge_free, R.id.badge_coins, R.id.text) })
        tap(card)
        // The puzzle's card opens the difficulty dialog over the selector.
        idleUntil { selector.childFragmentManager.fragments.any { it is DifficultySelectorFragment } }
        assertTrue(selector.childFragmentManager.fragments.any { it is DifficultySelectorFragment })
    }
}
