package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface PuzzleView3 : MvpView<PackageListView>, ProgressView {
    fun refresh()
    fun showResults()
    fun showTutorial()
    fun reloadPuzzles()
    fun closeScreen()
    fun downloadPuzzle(puzzlePath: String)
    /**
     * The onlyFriends flag travels with the path of the puzzle being opened.
     */
    fun openPuzzle(onlyFriends: Boolean, puzzlePath: String)
}
