package com.rentania.mpuzzle.android.game.fragments.packageselector.view

import androidx.recyclerview.widget.RecyclerView
import app.adapters.PackageAdapter
import app.puzzle.items.PuzzleItem
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChoosePuzzleInPackTest {
    @Test
    fun theBundledTutorialPackOpensWithItsPuzzle() {
        val activity = OfflineStart.activity()
        val tutorial = OfflineStart.pack("tutorial")

        activity.mNavigation.movePuzzleSelector(tutorial.id)
        OfflineStart.idle()

        val selector = activity.contentFragment as PuzzleSelectorFragment
        val list = selector.requireView().findViewById<RecyclerView>(R.id.puzzles_list)
        OfflineStart.idleUntil { list.adapter != null }
        val adapter = list.adapter as PackageAdapter
        val shown = (0 until adapter.itemCount).map { adapter.getItemAt(it) }.filterIsInstance<PuzzleItem>()
        assertEquals(tutorial.puzzles.map { it.id }, shown.map { it.puzzle.id })
    }
}
