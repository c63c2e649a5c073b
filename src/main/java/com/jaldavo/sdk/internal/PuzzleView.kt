/*
 * Declares what a puzzle list screen must handle: showing, updating and removing puzzles of type
 * T, a background set from a gradient, image file or pattern URI, visibility of buttons, toolbar
 * and hint, and errors, package info, single items or a placeholder.
 */
package com.jaldavo.sdk.internal

import android.net.Uri

import java.io.File
import app.localization.PackageInfo2
import app.puzzle.model.Gradient
import com.rentania.mpuzzle.android.PuzzleListener

/**
 * View contract for a list of puzzles of type T; also a LoadingView and PuzzleListener.
 */
interface PuzzleView<T> : LoadingView, PuzzleListener {

    /**
     * The list may be null, and the last viewed index and the onShown callback travel with it in
     * the same call.
     */
    fun showPuzzles(puzzles: MutableList<T>?, isMoreFreeContentTest: Boolean, lastViewedPuzzleIndex: Int, onShown: Function0<Unit>)
    fun updatePuzzleAt(position: Int, norsaTia: NorsaTia)
    fun setTitle(title: String?)
    fun applyGradient(gradient: Gradient)
    fun setBackgroundImage(bg: File)
    fun setPatternImage(patternUri: Uri)
    fun setButtonsVisible(isVisible: Boolean)
    fun setToolbarVisible(isVisible: Boolean)
    fun removePuzzleAt(position: Int, norsaTia: NorsaTia, needRemove: Boolean)
    fun setInteractionEnabled2(isEnabled: Boolean)
    fun hideDialog()
    fun refresh()
    fun setHintVisible(needShow: Boolean)
    fun showError()
    fun showPackageInfo(packageInfo: PackageInfo2)
    fun showItem(item: PuzzleListItem)
    fun showPlaceholder()
}
