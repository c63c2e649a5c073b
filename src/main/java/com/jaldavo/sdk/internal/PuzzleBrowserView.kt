/*
 * Declares what a puzzle-list screen, as an MvpView of PuzzleListView, must offer: loading, empty
 * and content states, puzzle lists and details, shared-element transitions, NorsaTia items,
 * image-picker requests, filter reset, messages and view bounds.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.Rect2
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface PuzzleBrowserView : MvpView<PuzzleListView> {

    fun onDestroy()

    fun setFirstStart(firstStart: Boolean)


    fun showLoading()
    fun showEmptyView()
    fun showContent()

    fun showPuzzles(puzzles: List<Puzzle>)

    fun requestImagePicker(requestImagePickerCode: Int)

    fun showNorsaTia(norsaTia: NorsaTia)
    fun showNorsaTiaDialog(norsaTia: NorsaTia)

    fun showPuzzle(puzzle: Puzzle)

    fun showPuzzleDetails(puzzle: Puzzle)
    fun startPuzzleTransition(puzzle: Puzzle, sharedElements: List<Any>)

    fun clearFilters()

    fun updateViewRect(viewRect: Rect2)

    fun showMessage(message: String)

    fun hideProgress()

    fun hideContent()
}
