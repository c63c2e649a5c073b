/*
 * Lets the user rotate or flip a picked photo in an edit view and save it as a puzzle, with a
 * presenter doing the loading and saving. onCreate reads the package id, photo source and image
 * uri, builds a Dagger component from the application context and injects the presenter and
 * permission checker. onViewCreated then attaches the fragment to the presenter, which reports
 * back through onPickedImageLoaded, showError and chooseNewImage. Image picker callbacks are
 * forwarded to the presenter, and onSaveInstanceState stores the presenter's current uri so that a
 * recreated fragment reopens the same image.
 */
package app.branetro.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import audio.MusicManager
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import com.rentania.mpuzzle.android.interactor.PermissionChecker
import com.rentania.mpuzzle.android.databinding.FragmentBraneTroBinding
import app.di.branetro.BraneTroComponentFactory
import app.di.branetro.BraneTroModule
import app.filter.FilterSelector
import app.photo.BaseImagePickerFragment
import app.photo.PhotoSource
import javax.inject.Inject

class BraneTroFragment : BaseImagePickerFragment(), ImagePickView, FilterSelector {
    override fun getFragmentName() = "MyPhotos"

    @Inject
    lateinit var presenter: BraneTroPresenter

    @Inject
    lateinit var initPermissionInteractor: PermissionChecker

    /**
     * Set in getContentView and read by every handler below, so any use before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: FragmentBraneTroBinding


    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = FragmentBraneTroBinding.inflate(inflater, container, false)
        return vb.root
    }

    private fun onRotateClick(view: View) {
        vb.editView.rotate()
        MusicManager.getInstance().playClick()
    }

    private fun onFlipClick(view: View) {
        vb.editView.flip()
        MusicManager.getInstance().playClick()
    }

    private fun onSaveClick(view: View) {
        // Detach the listener so the puzzle is saved only once
        view.setOnClickListener(null)
        showIndicator()
        // The draw thread is stopped before the complete bitmap is taken, so no frame is drawn
        // while the picture is captured.
        vb.editView.stopDrawThread()
        val puzzleBitmap = PuzzleBitmap(bitmap = vb.editView.getCompleteBitmap())
        // Filter index 0 matches getCurrentFilterIndex, which always returns 0.
        presenter.savePuzzle(
            puzzleBitmap,
            0,
            vb.editView.getImageRotation()
        )
        MusicManager.getInstance().playClick()
    }

    private fun onCancelClick(view: View) {
        presenter.cancelPickedImage()
        MusicManager.getInstance().playClickClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val packageId = requireArguments().getLong(BUNDLE_PACKAGE_ID)
        // A missing or wrongly typed source makes this cast throw, so callers must build the
        // arguments with createBundle.
        val photoSource = requireArguments().getSerializable(BUNDLE_IMAGE_SOURCE) as PhotoSource
        // A saved uri wins over the argument, so after a new image is picked and the screen is
        // recreated, the newer image is reloaded; it is null only when neither bundle holds one.
        val imageUri = savedInstanceState?.getParcelable<Uri>(BUNDLE_IMAGE_URI)
            ?: requireArguments().getParcelable<Uri>(BUNDLE_IMAGE_URI)

        // The application context must implement BraneTroComponentFactory, or this cast throws
        // ClassCastException.
        val factory =
            requireContext().applicationContext as BraneTroComponentFactory
        // lifecycleScope belongs to this fragment, so coroutines launched in it are cancelled when
        // the fragment is destroyed.
        val component = factory.createBraneTroComponent(BraneTroModule(lifecycleScope, packageId, photoSource, imageUri))

        // Fills presenter and initPermissionInteractor, which must happen before the next line and
        // before onViewCreated uses the presenter.
        component.inject(this)

        super.setPermissionInteractor(initPermissionInteractor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        // prepare runs only on a fresh start; after recreation the restored uri has already gone
        // into the module in onCreate.
        if (savedInstanceState == null) {
            presenter.prepare()
        }
        vb.editView.setSelectedView(this)

        vb.buttonRotateImage.setOnClickListener { onRotateClick(it) }
        vb.buttonFlipImage.setOnClickListener { onFlipClick(it) }
        vb.buttonSave.setOnClickListener { onSaveClick(it) }
        vb.buttonCancel.setOnClickListener { onCancelClick(it) }

    }

    override fun onPickedImageLoaded(puzzleBitmap: PuzzleBitmap) {
        showEditControls()
        vb.editView.enableEditView(puzzleBitmap.bitmap)
        showContent()
    }

    /**
     * Only rotate and flip are toggled; the progress bar is visible exactly while they are
     * disabled, and Save and Cancel are left as they are.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        vb.buttonRotateImage.setEnabled(enabled)
        vb.buttonFlipImage.setEnabled(enabled)
        vb.progress.setVisibility(if (!enabled) View.VISIBLE else View.GONE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(BUNDLE_IMAGE_URI, presenter.getImageUri())
    }

    override fun configureTopBar(topBar: TopBarView) {
        super.configureTopBar(topBar)
        topBar.hideNotifications()
        topBar.hideCoins()
        topBar.hideSettings()
    }

    /**
     * The presenter is detached first, so it stops calling back into a view whose drawing is being
     * shut down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        vb.editView.stopDrawThread()
    }


    override fun getCurrentFilterIndex(): Int = 0

    /**
     * filterIndex is ignored; the controls are disabled and re-enabled within this one synchronous
     * call, around resetting the unfiltered bitmap.
     */
    override fun modify(filterIndex: Int) {
        vb.editView.blockMatrix()
        setControlsEnabled(false)
        vb.editView.setUnfilterBitmap()
        setControlsEnabled(true)
    }

    private fun showEditControls() {
        vb.buttonsPanel.visibility = View.VISIBLE
        vb.decorBorder.visibility = View.VISIBLE
        vb.buttonSave.visibility = View.VISIBLE
    }

    override fun onScreenShown() {

    }

    override fun onScreenHidden() {

    }

    override fun showError() {
        Toast.makeText(
            getSafeContext(),
            getString(StringResourceIds.error_filter),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onImagePickFailed() {
        presenter.onImagePickFailed()
    }

    override fun onImagePicked(imageUri: Uri) {
        presenter.onImagePicked(imageUri)
    }

    override fun onPermissionDenied() {
        presenter.onPermissionDenied()
    }

    /**
     * Each PhotoSource value opens its matching picker in the base class.
     */
    override fun chooseNewImage(imageSource: PhotoSource) {
        when (imageSource) {
            PhotoSource.CAMERA -> openCamera()
            PhotoSource.GALLERY -> openGallery()
        }
    }

    companion object {
        private const val BUNDLE_PACKAGE_ID = "package_id_key"
        private const val BUNDLE_IMAGE_SOURCE = "image_source_key"
        private const val BUNDLE_IMAGE_URI = "image_uri_key"

        /**
         * The keys are the ones onCreate reads; imageUri may be null, in which case onCreate gets
         * a null uri unless saved state holds one.
         */
        fun createBundle(packageId: Long, imageSource: PhotoSource, imageUri: Uri?): Bundle {
            val args = Bundle()
            args.putLong(BUNDLE_PACKAGE_ID, packageId)
            args.putSerializable(BUNDLE_IMAGE_SOURCE, imageSource)
            args.putParcelable(BUNDLE_IMAGE_URI, imageUri)
            return args
        }
    }
}
