/*
 * Generic view contract for a puzzle list screen, with T as the list item type. It covers
 * background setup, loading and error states, the top bar, the delete button, tutorials and
 * per-puzzle updates. It extends CloudDownloadView and PuzzleListener and redeclares two
 * PuzzleListener callbacks.
 */
package app.events.tabs

import android.net.Uri
import app.localization.PackageInfo2
import app.puzzle.items.PuzzleItem
import app.puzzle.model.Gradient
import com.rentania.mpuzzle.android.game.fragments.CloudDownloadView
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.puzzle.Puzzle
import java.io.File

interface PuzzleSelectorView<T> : CloudDownloadView, PuzzleListener {

    fun setTopbarBackVisibility(isVisible: Boolean)

    fun setupBg(bg: File)

    fun setupBgColor(gradient: Gradient)

    fun setupBgPattern(patternUri: Uri)

    fun setLoadingVisibility(isVisible: Boolean)

    fun showError()

    fun showTopbarTitle(title: String?)

    fun setDeleteBtnVisibility(needShow: Boolean)

    fun setDeleteBtnEnabled(isEnabled: Boolean)

    override fun onPuzzleSolved(puzzle: Puzzle, completed: Boolean)

    /**
     * puzzles may be null, and onShown is a callback handed to the implementor.
     */
    fun onPuzzlesLoaded(puzzles: List<T>?, isMoreFreeContentTest: Boolean, lastViewedPuzzleIndex: Int, onShown: () -> Unit)

    fun scrollPuzzlesToPosition(position: Int)

    fun onPuzzleProgressDeleted(position: Int, norsaTia: Puzzle, needRemove: Boolean)

    fun onPuzzleSolveAnimationFinished()

    fun onPuzzleDeleted(position: Int, norsaTia: Puzzle)

    fun hideTutorial()

    /**
     * Lets callers schedule a callback through the view after delayMs milliseconds.
     */
    fun postDelayed(callback: () -> Unit, delayMs: Long)

    fun showTutorialPuzzleSelector()

    fun showTutorialPuzzleSelectorHint()

    fun onPackageLoaded(packageInfo: PackageInfo2)

    override fun onPuzzleCompletenessChanged(itemToUpdate: Puzzle)

    fun showProductLockHint(item: PuzzleItem)
}
