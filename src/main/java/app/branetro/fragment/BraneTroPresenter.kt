/*
 * Declares the calls the fragment makes on its presenter: setup, picker results, cancel, save and
 * view attach and detach, plus the current image uri and package id.
 */
package app.branetro.fragment

import android.net.Uri
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface BraneTroPresenter : MvpView<ImagePickView> {
    fun prepare()
    fun onImagePicked(imageUri: Uri)
    fun onImagePickFailed()
    fun onPermissionDenied()
    fun cancelPickedImage()
    fun savePuzzle(puzzleBitmap: PuzzleBitmap, filterIndex: Int, rotation: Int)
    override fun attachView(view: ImagePickView)
    override fun detachView()
    fun getImageUri(): Uri?
    fun getPackageId(): Long
}
