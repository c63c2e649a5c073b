/*
 * Runs a photo-editing screen. It reads a package id, an image source and an optional image URI
 * from its arguments, builds a dependency component from them, and injects the permission checker
 * and the presenter. The presenter is attached in onViewCreated and detached in onDestroyView, and
 * in between it drives the screen through showEditedBitmap, showFilterError and the picker
 * callbacks. Rotate and flip act directly on the binding's edit view. Save stops that view's
 * drawing and passes the finished bitmap and its rotation to the presenter. The binding is created
 * in createContentView, so everything that touches vb needs that to have run first.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.databinding.FragmentBraneTroBinding
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import javax.inject.Inject

internal class EditPhotoFragment : PhotoPickerFragment(),
    ImagePuzzleView, PuzzleEditListener {

    @Inject
    lateinit var initPermissionInteractor: PermissionChecker2

    override val screenName: String
        get() = "MyPhotos"

    override val layoutResId = 0

    @Inject
    lateinit var presenter: EditorView

    private lateinit var vb: FragmentBraneTroBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no Bundle, and createArguments writes the
        // same three keys that are read here.
        val thisArgs = requireArguments()
        val packageId = thisArgs.getLong("package_id_key")
        // This is an unchecked cast, so a missing or mistyped source entry throws here instead of
        // producing null.
        val imageSource = thisArgs.getSerializable("image_source_key") as ImageSource

        // A URI saved by onSaveInstanceState takes priority over the argument URI, so after
        // recreation the presenter's latest image is used; the argument value is only a fallback
        // and may itself be null.
        var imageUri: Uri? = null
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("image_uri_key")
        }

        if (imageUri == null) {
            imageUri = thisArgs.getParcelable("image_uri_key")
        }

        (requireContext().applicationContext as BraneTroCompopentProvider)
            .createBraneTroComponent(
                PackageDetailsFactory(
                    ComponentFactory2.create(this),
                    packageId,
                    imageSource,
                    imageUri
                )
            )
            .inject(this)

        // This runs after inject so that initPermissionInteractor is already set; calling it
        // earlier would read an uninitialised lateinit.
        super.initPermissionHelper(initPermissionInteractor)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        // The presenter is detached before the draw thread stops, so it no longer calls back into
        // a view that is going away.
        vb.editView.stopDrawThread()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This stores the presenter's current URI under the key that onCreate checks first, so the
        // edited image survives recreation.
        outState.putParcelable("image_uri_key", presenter.imageUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // prepare is skipped when the view is rebuilt from saved state, so it runs only on a fresh
        // creation.
        if (savedInstanceState == null) {
            presenter.prepare()
        }

        vb.editView.setSelectedView(this)

        vb.buttonRotateImage.setOnClickListener(::rotateImage)
        vb.buttonFlipImage.setOnClickListener(::flipImage)
        vb.buttonSave.setOnClickListener(::applyEdit)
        vb.buttonCancel.setOnClickListener(::onBackClicked)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = FragmentBraneTroBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun setupTopBar(topBar: TopBarPresenter2) {
        super.setupTopBar(topBar)

        topBar.syncState()
        topBar.hideNavButton()
        topBar.hideGroupButton()
    }

    /**
     * Rotate and flip are toggled together, and the progress indicator is visible exactly while
     * they are disabled; save and cancel are left untouched.
     */
    private fun setControlsEnabled(isEnabled: Boolean) {
        vb.buttonRotateImage.isEnabled = isEnabled
        vb.buttonFlipImage.isEnabled = isEnabled
        vb.progress.visibility = if (isEnabled) View.GONE else View.VISIBLE
    }

    override fun onLoadExtras() {
    }

    override fun onReleaseExtras() {
    }

    override fun showEditedBitmap(puzzleBitmap: BitmapHolder) {
        showControls()

        vb.editView.enableEditView(puzzleBitmap.bitmap)

        hideLoading()
    }

    private fun showControls() {
        vb.apply {
            rotateLabel.visibility = View.VISIBLE
            flipLabel.visibility = View.VISIBLE
            buttonSave.visibility = View.VISIBLE
        }
    }

    /**
     * A failed pick only clears the presenter's loading state and leaves the current image in
     * place.
     */
    override fun onPhotoFailed() {
        presenter.hideLoading()
    }

    override fun onPhotoPicked(imageUri: Uri) {
        presenter.showImage(imageUri)
    }

    override fun onImageSourceChosen(imageSource: ImageSource) {
        // Camera is opened directly, while gallery first goes through the permission request.
        when (imageSource) {
            ImageSource.CAMERA -> openCamera()
            ImageSource.GALLERY -> requestGalleryPermission()
        }
    }

    override fun onPermissionDenied() {
        presenter.saveResult()
    }

    /**
     * The controls are disabled while the edit view resets to its unfiltered bitmap. Both steps
     * run on the calling thread, so the progress indicator shows and hides within this one call.
     */
    override fun onFilterSelected(filterIndex: Int) {
        vb.editView.blockMatrix()
        setControlsEnabled(false)
        vb.editView.setUnfilterBitmap()
        setControlsEnabled(true)
    }

    override fun showFilterError() {
        Toast.makeText(obtainContext(), getString(StringRes.error_filter), Toast.LENGTH_LONG)
            .show()
    }

    private fun rotateImage(view: View) {
        vb.editView.rotate()
        Analytics.getInstance().playOpenButtonSound()
    }

    private fun flipImage(view: View) {
        vb.editView.flip()
        Analytics.getInstance().playOpenButtonSound()
    }

    private fun applyEdit(view: View) {
        // Accept only the first click
        view.setOnClickListener(null)
        // Drawing stops before completeBitmap is read. The presenter then gets that bitmap, a
        // fixed 0 as its second argument, and the current rotation.
        showLoading()
        vb.editView.stopDrawThread()
        presenter.applyFilter(
            BitmapHolder(vb.editView.completeBitmap),
            0,
            vb.editView.imageRotation
        )
        Analytics.getInstance().playOpenButtonSound()
    }

    private fun onBackClicked(view: View) {
        presenter.showError()
        Analytics.getInstance().playOpenButtonSoundAlt()
    }

    companion object {
        /**
         * This builds the Bundle that onCreate reads. A null imageUri is stored as null, and
         * onCreate then falls back to any URI in saved state.
         */
        fun createArguments(
            packageId: Long,
            imageSource: ImageSource,
            imageUri: Uri?
        ): Bundle =
            Bundle().apply {
                putLong("package_id_key", packageId)
                putSerializable("image_source_key", imageSource)
                putParcelable("image_uri_key", imageUri)
            }
    }
}
