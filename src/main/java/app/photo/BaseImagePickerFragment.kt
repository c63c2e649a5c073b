package app.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.rentania.mpuzzle.android.game.fragments.LoadableFragment
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import com.rentania.mpuzzle.android.interactor.PermissionChecker
import com.rentania.mpuzzle.android.interactor.PermissionType
import com.rentania.utils.IntentUtils
import java.io.File

/**
 * Base of a screen that takes a picture from the camera or a gallery app. The gallery needs the
 * storage-read permission (asked for when missing); the subclass gets the picked image, a failed
 * pick or a denied permission.
 */
abstract class BaseImagePickerFragment : LoadableFragment() {

    private lateinit var permissionChecker: PermissionChecker

    // Names the camera's output file; kept across recreation while the camera app is open.
    private var photoTimeStamp = 0L

    fun setPermissionInteractor(checker: PermissionChecker) {
        permissionChecker = checker
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoTimeStamp = savedInstanceState?.getLong(PHOTO_TIME_STAMP_KEY) ?: 0L
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(PHOTO_TIME_STAMP_KEY, photoTimeStamp)
    }

    protected fun getSafeContext(): Context = context ?: mActivity

    override fun setupTopBar(topBar: TopBarView) {
        super.setupTopBar(topBar)
        configureTopBar(topBar)
    }

    /** Adjusts the top bar after the default setup. */
    protected open fun configureTopBar(topBar: TopBarView) {}

    override fun onActivate() = onScreenShown()

    override fun onDeactivate() = onScreenHidden()

    open fun onScreenShown() {}

    open fun onScreenHidden() {}

    private fun cameraFile(): File {
        val photoDirectory = File(getSafeContext().filesDir, "photos/")
        if (!photoDirectory.exists()) {
            photoDirectory.mkdirs()
        }
        return File(photoDirectory, "temp_image_$photoTimeStamp.jpg")
    }

    /** Opens the camera app; without one the pick fails. */
    protected fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(getSafeContext().packageManager) == null) {
            onImagePickFailed()
            return
        }
        photoTimeStamp = System.currentTimeMillis()
        intent.putExtra(MediaStore.EXTRA_OUTPUT, IntentUtils.getFileContentUri(getSafeContext(), cameraFile()))
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE)
    }

    /** Opens a gallery app, after asking for the storage-read permission when it is missing. */
    protected fun openGallery() {
        if (permissionChecker.isPermissionGranted(PermissionType.READ_STORAGE)) {
            sendGalleryIntent()
        } else {
            requestPermissions(arrayOf(PermissionType.READ_STORAGE.permissionName), REQUEST_READ_STORAGE)
        }
    }

    private fun sendGalleryIntent() {
        val pickImageIntent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        startActivityForResult(Intent.createChooser(pickImageIntent, "Select"), REQUEST_GALLERY)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_READ_STORAGE) return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            sendGalleryIntent()
        } else {
            onPermissionDenied()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_IMAGE_CAPTURE && requestCode != REQUEST_GALLERY) return
        val imageUri = when {
            resultCode != Activity.RESULT_OK -> null
            requestCode == REQUEST_IMAGE_CAPTURE -> Uri.fromFile(cameraFile())
            else -> data?.data
        }
        if (imageUri != null) onImagePicked(imageUri) else onImagePickFailed()
    }

    abstract fun onImagePicked(imageUri: Uri)

    abstract fun onImagePickFailed()

    abstract fun onPermissionDenied()

    private companion object {
        const val REQUEST_IMAGE_CAPTURE = 1
        const val REQUEST_GALLERY = 34
        const val REQUEST_READ_STORAGE = 35
        const val PHOTO_TIME_STAMP_KEY = "photoTimeStamp"
    }
}
