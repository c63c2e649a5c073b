/*
 * Hosts the screen where a picked photo is edited before it becomes a puzzle: the user rotates it,
 * flips it or applies a filter preset, then saves or cancels. Arguments built by createArguments
 * supply the package id, image source and optional URI, which feed dependency injection in
 * onCreate. The presenter is attached in onViewCreated and detached in onDestroyView, and it calls
 * back onPickedImageLoaded to show the editor. Filtering runs off the main thread through an
 * RxJava Maybe, and the editing controls stay locked until its result arrives.
 */
package com.rentania.mpuzzle.android.game.fragments.branetro

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.di.AppComponentProvider
import app.core.di.modules.PuzzleImageRequest
import com.rentania.mpuzzle.android.errors.ErrorInfo
import com.rentania.mpuzzle.android.databinding.FragmentBraneTroBinding
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImagePickerFragment
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment
import com.rentania.mpuzzle.android.sound.SoundManager
import com.rentania.mpuzzle.android.widget.FilterAdapterNew
import com.rentania.mpuzzle.android.widget.listeners.OnFilterClickListener
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.FilterUtils
import com.rentania.utils.AppContext
import com.rentania.utils.display.DeviceUtils2
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BraneTroFragment : ImagePickerFragment(), BraneTroView, OnFilterClickListener {

    @Inject
    lateinit var presenter: BraneTroPresenter

    /**
     * Holds the filter subscriptions so onDestroyView can drop them all at once.
     */
    private val compositeDisposable = CompositeDisposable()
    private lateinit var binding: FragmentBraneTroBinding
    private lateinit var filterAdapter: FilterAdapterNew
    /**
     * Index of the selected filter. It starts at 0, which createFilterBitmap maps to no filter.
     */
    private var currentFilter: Int = 0

    /**
     * Wraps one filter run in a Maybe. Indexes 1 to 12 call a FilterUtils method and succeed with
     * its bitmap, while any other index, or a null result, completes empty. The work runs only
     * when subscribed, so modify decides which thread it uses.
     */
    private fun createFilterBitmap(bitmap: Bitmap, filterType: Int): Maybe<Bitmap> {
        return Maybe.create<Bitmap> {
            val filterBitmap: Bitmap? = when (filterType) {
                1 -> FilterUtils.applyFilter1(context, bitmap)
                2 -> FilterUtils.applyFilter2(context, bitmap)
                3 -> FilterUtils.applyFilter3(context, bitmap)
                4 -> FilterUtils.applyFilter4(context, bitmap)
                5 -> FilterUtils.applyFilter5(context, bitmap)
                6 -> FilterUtils.applyFilter6(context, bitmap)
                7 -> FilterUtils.applyFilter7(context, bitmap)
                8 -> FilterUtils.applyFilter8(context, bitmap)
                9 -> FilterUtils.applyFilter9(context, bitmap)
                10 -> FilterUtils.applyFilter10(context, bitmap)
                11 -> FilterUtils.applyFilter12(context, bitmap)
                12 -> FilterUtils.applyFilter11(context, bitmap)
                else -> null
            }
            // Completing empty is the signal for modify to show the unfiltered image.
            if (filterBitmap != null) {
                it.onSuccess(filterBitmap)
            }
            else {
                it.onComplete()
            }
        }
    }

    /**
     * Locks or unlocks the filter list and the rotate and flip buttons, and shows the spinner
     * while they are locked, so a second filter or transform can't start mid-run.
     */
    private fun setModificationsEnabled(enabled: Boolean) {
        filterAdapter.setClickable(enabled)
        binding.buttonRotateImage.isEnabled = enabled
        binding.buttonFlipImage.isEnabled = enabled
        binding.progress.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    /**
     * Reveals the editing controls once a picked image has been loaded.
     */
    private fun updateViewsVisibility() {
        binding.decorBorder.visibility = View.VISIBLE
        binding.buttonsPanel.visibility = View.VISIBLE
        binding.buttonSave.visibility = View.VISIBLE
        binding.filtersList.visibility = View.VISIBLE
        binding.filtersListDecorStart.visibility = View.VISIBLE
        binding.filtersListDecorEnd.visibility = View.VISIBLE
    }

    override fun chooseNewImage(imageSource: ImageSource) {
        when (imageSource) {
            ImageSource.CAMERA -> movePhoto()
            ImageSource.GALLERY -> moveGallery()
            else -> {
                // ignore
            }
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentBraneTroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getCurrentFilterIndex(): Int {
        return currentFilter
    }

    override fun getPhotoPackageId(): Long {
        return presenter.getPackageId()
    }

    /**
     * Runs filter index on the edit view's current bitmap. The controls are locked first, and each
     * of the three outcomes (filtered bitmap, empty, error) unlocks them again on the main thread.
     */
    override fun modify(index: Int) {
        binding.editView.prepareForFilter()
        setModificationsEnabled(false)
        val bitmap = binding.editView.bitmapForFilter
        val maybeFilterBitmap = createFilterBitmap(bitmap, index)
        val disposable = maybeFilterBitmap
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ filterBitmap: Bitmap -> //onSuccess
                binding.editView.setFilteredBitmap(filterBitmap)
                setModificationsEnabled(true)
            }, {
                ErrorInfo()
                showError()
                setModificationsEnabled(true)
            }, { //onComplete
                // No filter exists for this index, for example 0, so the edit view returns to the
                // unfiltered bitmap.
                binding.editView.setUnfilterBitmap()
                setModificationsEnabled(true)
            })
        compositeDisposable.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must come from createArguments, because a missing bundle throws here.
        val packageId: Long = arguments!!.getLong(PACKAGE_ID_KEY)
        val imageSource: ImageSource = arguments!!.getSerializable(IMAGE_SOURCE_KEY) as ImageSource
        // A URI saved by onSaveInstanceState wins over the launch argument, so a recreated
        // fragment keeps an image that was picked after launch.
        val imageUri: Uri? = savedInstanceState?.getParcelable<Uri>(IMAGE_URI_KEY) ?: arguments!!.getParcelable(IMAGE_URI_KEY)
        // Injection must finish here, before onViewCreated uses presenter.
        AppComponentProvider.getInstance()
            .getAppComponent()
            .plus(PuzzleImageRequest(packageId, imageSource, imageUri))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing pending filter work means a late result is not delivered after the view is
        // gone.
        compositeDisposable.clear()
        presenter.detachView()
        binding.editView.stopEditing()
    }

    override fun onImagePickFailed() {
        presenter.onImagePickFailed()
    }

    override fun onImagePicked(imageUri: Uri) {
        presenter.onImagePicked(imageUri)
    }

    override fun onPickedImageLoaded(puzzleBitmap: PuzzleBitmap) {
        updateViewsVisibility()
        binding.editView.setPuzzleBitmap(puzzleBitmap.bitmap)
        showContent()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the current image URI so onCreate can restore it after recreation.
        outState.putParcelable(IMAGE_URI_KEY, presenter.getImageUri())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        (binding.filtersList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        filterAdapter = FilterAdapterNew { index ->
            if (currentFilter != index) {
                currentFilter = index
                filterAdapter.setSelected(currentFilter)
                modify(currentFilter)
            }
        }
        binding.filtersList.adapter = filterAdapter
        // Spacing goes on the vertical axis unless the device layout is horizontal, and the gap
        // size comes from a dimension resource.
        binding.filtersList.addItemDecoration(ImageFilterItemDecoration(!DeviceUtils2.isHorizontalLayout(requireActivity()),
            AppContext.getInstance().getDimension(context, R.dimen.edit_view_zero_item_divider).toInt()))
        binding.editView.setSelectedView(this)
        binding.buttonRotateImage.setOnClickListener {
            binding.editView.rotate()
            SoundManager.getInstance().playClick()
        }
        binding.buttonFlipImage.setOnClickListener {
            binding.editView.flip()
            SoundManager.getInstance().playClick()
        }
        binding.buttonSave.setOnClickListener {
            // Removes its own listener so repeated taps save only once. The button stays inert
            // afterwards.
            it.setOnClickListener(null)
            showIndicator()
            binding.editView.stopEditing()
            val bitmap: Bitmap = binding.editView.completeBitmap
            presenter.savePuzzle(PuzzleBitmap(bitmap))
            SoundManager.getInstance().playClick()
        }
        binding.buttonCancel.setOnClickListener {
            presenter.onCancelClick()
            SoundManager.getInstance().playCancel()
        }
    }

    override fun showError() {
        Toast.makeText(mActivity, getString(R.string.error_filter), Toast.LENGTH_LONG).show()
    }

    override fun updateTopBar(topBar: TopBarFragment) {
        super.updateTopBar(topBar)
        topBar.hideNotifications()
        topBar.hideCoins()
        topBar.hideLevel()
        topBar.hideSettings()
    }

    override fun getFragmentName(): String {
        return "MyPhotos"
    }

    companion object {
        private const val PACKAGE_ID_KEY = "package_id_key"
        private const val IMAGE_SOURCE_KEY = "image_source_key"
        private const val IMAGE_URI_KEY = "image_uri_key"

        /**
         * Builds the bundle that onCreate reads. imageUri may be null, and then the presenter gets
         * a null URI unless one was saved in instance state.
         */
        fun createArguments(packageId: Long, imageSource: ImageSource, imageUri: Uri?): Bundle {
            return Bundle().apply {
                putLong(PACKAGE_ID_KEY, packageId)
                putSerializable(IMAGE_SOURCE_KEY, imageSource)
                putParcelable(IMAGE_URI_KEY, imageUri)
            }
        }
    }

    override fun loadData() {
    }

    override fun cancelLoadData() {
    }
}
