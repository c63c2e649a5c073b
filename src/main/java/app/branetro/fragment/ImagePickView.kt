/*
 * Screen contract for the presenter: loading indicator, loaded image, restarting the pick, and
 * error display.
 */
package app.branetro.fragment

import app.photo.PhotoSource
import com.rentania.mpuzzle.android.game.fragments.ContentIndicatorView

interface ImagePickView : ContentIndicatorView {

    override fun showIndicator()

    override fun showContent()

    fun onPickedImageLoaded(puzzleBitmap: PuzzleBitmap)

    fun chooseNewImage(imageSource: PhotoSource)

    fun showError()

}
