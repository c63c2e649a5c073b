/*
 * Describes a puzzle image editor view that prepares, shows, filters and saves an image, and
 * reports errors and the end of loading.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface PuzzleEditorView : MvpView<ImagePuzzleView> {
    fun prepare()
    fun saveResult()
    fun getImageUri(): Uri?
    fun showImage(imageUri: Uri)
    fun applyFilter(puzzleBitmap: BitmapHolder, filterIndex: Int, rotation: Int)
    fun showError()
    fun hideLoading()
}
