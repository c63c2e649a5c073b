/*
 * Shows puzzle packages in a grid and hands every user action, dialog confirmation and download
 * broadcast to an injected PackagesPresenter. In onCreate the state is taken from the saved
 * bundle, or else built from the arguments, and the presenter is injected. onViewCreated then
 * registers the broadcast receiver, attaches the presenter and calls init then load. The presenter
 * calls back through PackagesView: initViews must run before updatePackagesContent or
 * setupAdapter, because it creates the lateinit layout manager and adapter. The scroll position
 * goes back to the presenter on pause, on back and on request, and onDestroyView unregisters the
 * receiver and detaches the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.packages

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.rentania.utils.SimpleBroadcastReceiver
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import audio.AmbientMusicListener
import com.jaldavo.sdk.internal.ColorRes
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.game.fragments.packageselector.CollectionSettings
import app.adapters.PackageSelectorAdapter
import app.device.ScreenUtils
import com.jaldavo.sdk.internal.DimenRes3
import com.jaldavo.sdk.internal.DrawableRes
import app.focus.FocusTarget
import app.filter.ElementClickListener
import com.rentania.utils.ValueAction
import app.filter.PackageLongClickListener
import com.rentania.utils.IterableUtils
import app.di4.MainComponent
import app.packages.elements.ListItem
import broadcast.LocalBroadcastHelper
import timber.log.Timber
import app.focus.FocusType
import com.rentania.mpuzzle.android.game.fragments.dialog.PackageDeleteListener
import app.ui.binding3.FragmentPackagesBinding
import app.packages.di.PackagesModule
import com.rentania.mpuzzle.android.game.fragments.dialog.PuzzlesDeleteListener
import app.packages.state.PackagesState
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.rentania.mpuzzle.android.game.fragments.dialog.ProductDownloadDeleteListener
import app.focus.FocusListener2
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageLayoutMode
import audio.MusicManager2
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import app.tutorial.TutorialSettingsProvider
import app.tutorial.DefaultTutorialSettingsProvider
import com.rentania.utils.ViewUtils3
import com.rentania.utils.ViewUtils4
import com.rentania.utils.scrollEndFlow
import kotlinx.coroutines.launch

/**
 * Implements the delete-dialog, focus-overlay and ambient-music callbacks so that each one can be
 * forwarded to the presenter or the activity from one place.
 */
class PackagesFragment : BaseFragment(), PackagesView, SimpleBroadcastReceiver.OnReceiveListener, PackageDeleteListener, ProductDownloadDeleteListener, PuzzlesDeleteListener, FocusListener2, AmbientMusicListener {
    private lateinit var binding: FragmentPackagesBinding
    private lateinit var screenShowMode: PackageLayoutMode
    private lateinit var tutorialViewController: TutorialSettingsProvider
    /**
     * Holds the column count last used to build the layout manager; updateSpanCount compares
     * against it to decide whether a rebuild is needed.
     */
    private var spanCount = DEFAULT_SPAN_COUNT
    private lateinit var packageAdapter: PackageSelectorAdapter
    private lateinit var broadcastReceiver: SimpleBroadcastReceiver
    /**
     * Typed as LinearLayoutManager, but every assignment in this class stores a GridLayoutManager
     * from createGridLayoutManager.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Not private and lateinit because the inject call in onCreate assigns it; touching it before
     * onCreate throws.
     */
    lateinit var presenter: PackagesPresenter

    override fun getFragmentName(): String = "MyPuzzles"

    /**
     * The lambda handed to the presenter saves the current scroll position, and the presenter's
     * Boolean is returned as this fragment's back-press result.
     */
    override fun onHardwareBackPressed(): Boolean = presenter.goBackCollection {
            saveScrollPosition()
        }

    /**
     * The recycler width minus both list margins, e.g. 1080 - (24 + 24) = 1032 pixels.
     */
    private val availableWidth: Int
        get() = binding.packagesRecyclerView.width - (resources.getDimensionPixelSize(DimenRes3.package_selector_packages_list_margin_left) + resources.getDimensionPixelSize(
            DimenRes3.package_selector_packages_list_margin_right))

    override val backgroundResId: Int get() = if (BuildFlavor.isChristmas()) DrawableRes.main_bg_christmas else DrawableRes.main_bg

    private fun computeSpanCount(): Int {
        val width = binding.packagesRecyclerView.width
        return if (width == 0) {
            // packagesRecyclerView still is not initialized.
            // use default value.
            DEFAULT_SPAN_COUNT
        } else {
            // Integer division drops the remainder, e.g. 1032 / 300 gives 3 columns.
            availableWidth / resources.getDimensionPixelSize(DimenRes3.package_selector_item_width)
        }
    }

    /**
     * Builds a grid whose scrolling is blocked in both directions while the activity's tutorial is
     * visible, so the list cannot move under the tutorial overlay.
     */
    private fun createGridLayoutManager(columnCount: Int): GridLayoutManager {
        return object : GridLayoutManager(context, columnCount) {

            override fun canScrollHorizontally(): Boolean {
                return !mActivity.isTutorialVisible
            }

            override fun canScrollVertically(): Boolean {
                return !mActivity.isTutorialVisible
            }
        }.also { gridLayoutManager ->
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Title rows take every span and so fill a full row; with 3 columns, a title
                    // takes 3 spans and the packages after it sit three to a row.
                    return if (packageAdapter.isTitlePosition(position)) columnCount else 1
                }
            })
        }
    }

    /**
     * Despite the name, this returns the state the presenter is built with. A saved bundle state
     * wins over the arguments, and a missing collection type falls back to MAIN.
     */
    private fun createPresenter(savedInstanceState: Bundle?): PackagesState {
        val state: PackagesState? = savedInstanceState?.getSerializable(KEY_BUNDLE_PACKAGES_STATE) as PackagesState?
        if (state != null) {
            return state
        }

        val arguments = requireArguments()
        val collectionType = arguments.getSerializable(KEY_COLLECTION_TYPES) as PackagesCollectionType?
        return PackagesState(collectionType ?: PackagesCollectionType.MAIN)
    }

    /**
     * Does nothing once the view is destroyed. After scrolling it waits for layout, because
     * findViewByPosition returns null until the item has a view; if the view is still absent, the
     * listener is never called.
     */
    private fun scrollToPositionAndReport(position: Int, eventListener: ValueAction<FocusTarget>) {
        if (isViewDestroyed) {
            return
        }

        binding.packagesRecyclerView.scrollToPosition(position)
        ViewUtils4.runWhenLaidOut(binding.packagesRecyclerView) {
            val view = layoutManager.findViewByPosition(position)
            view?.let {
                val viewLocation = ViewUtils3.getViewLocation(it)
                // The target rectangle is the view's location from ViewUtils3 as x and y, plus its
                // measured width and height.
                val focusTarget = FocusTarget(viewLocation[0].toFloat(), viewLocation[1].toFloat(), it.width.toFloat(), it.height.toFloat())
                eventListener.call(focusTarget)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast throws if the arguments lack a screen show mode. createBundle always puts
        // one there.
        screenShowMode = requireArguments().getSerializable(KEY_SCREEN_SHOW_MODE) as PackageLayoutMode

        // Built before injection because PackagesModule takes the state as a constructor argument.
        val state = createPresenter(savedInstanceState)
        (requireContext().applicationContext as MainComponent).createPackagesComponent(PackagesModule(lifecycleScope, state, screenShowMode, this)).inject(this)
        // Created here but registered in onViewCreated and unregistered in onDestroyView, so
        // broadcasts are handled only while a view exists.
        broadcastReceiver = SimpleBroadcastReceiver(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastHelper.getInstance().unregisterReceiver(broadcastReceiver)
        // Detached after unregistering the receiver, so no download broadcast reaches the
        // presenter once it has no view.
        presenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        // Sends the current scroll position to the presenter each time the fragment pauses.
        saveScrollPosition()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPackagesBinding.inflate(inflater)
        return binding.root
    }

    override fun setupTopBar(topBar: TopBarView) {
        super.setupTopBar(topBar)
        // Lets the presenter refill the top bar once the base class has set it up.
        this.presenter.onTopBarUpdated()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LocalBroadcastHelper.getInstance().registerReceiver(broadcastReceiver, SimpleBroadcastReceiver.createIntentFilter())
        tutorialViewController = DefaultTutorialSettingsProvider()
        // Attached before init and load, since those may call view methods such as initViews and
        // updatePackagesContent straight away.
        presenter.attachView(this)

        // Load data into View
        presenter.init()
        presenter.load()

        // In SEPARATE mode the span count and padding are recomputed after layout, when the
        // recycler width is no longer 0; in other modes the count from initViews stays.
        if (screenShowMode == PackageLayoutMode.SEPARATE) {
            ViewUtils4.runWhenLaidOut(binding.packagesRecyclerView) {
                refreshLayout()
            }
        }
    }

    override fun initViews(isVip: Boolean) {
        initPackagesRecyclerView()
        setupAdapter(isVip)
    }

    override fun updatePackagesContent(elements: List<ListItem>, needChangeScroll: Boolean, collectionSettings: CollectionSettings) {
        if (!ScreenUtils.isTablet()) {
            // The metronome is started only on non-tablet screens.
            mActivity.startMetronome()
        }

        // Saves the layout manager state before replacing the elements and restores it afterwards,
        // so the list keeps its scroll place; needChangeScroll then overrides that with the
        // collection's stored position and offset.
        val state = layoutManager.onSaveInstanceState()
        this.packageAdapter.setElements(elements)
        if (state != null) {
            this.layoutManager.onRestoreInstanceState(state)
        }
        if (needChangeScroll) {
            this.layoutManager.scrollToPositionWithOffset(collectionSettings.scrollPosition, collectionSettings.scrollOffset)
        }
    }

    override fun updateSecondaryViews(selectedPackagesType: PackagesCollectionType) {
        applyBackgroundTheme(selectedPackagesType == PackagesCollectionType.ASSEMBLED)
        refreshTopBar()
    }

    override fun playAmbientMusic(musicManager: MusicManager2) {
        musicManager.playMenuMusic()
    }

    override fun hideTutorial() {
        mActivity.hideTutorial()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_BUNDLE_PACKAGES_STATE, presenter.getState())
    }

    /**
     * Finds the element by equality; if the adapter does not hold it, nothing scrolls.
     */
    override fun scrollToElement(element: ListItem) {
        val foundElement = IterableUtils.findWithPosition(
            packageAdapter.getElements()) { isSameElement(element, it) }
        foundElement ?: return

        binding.packagesRecyclerView.smoothScrollToPosition(foundElement.position)
    }

    override fun updateCollectionTitle(title: String) {
        topBar.showTitle(title, true, true)
    }

    override fun onFocusClose(type: FocusType) {
        presenter.onFocusClose(type)
    }

    override fun onFocusTargetClick(type: FocusType) {
        presenter.onFocusClick(type)
    }

    override fun setStaticLanviTecIconVisibility(isVisible: Boolean) {
        topBar?.setStaticLanviTecIconVisibility(isVisible)
    }

    override fun collectElementsPositions() {
        saveScrollPosition()
    }

    override fun showTutorialPackageSelector() {
        // Jumps to the top, then waits for layout so that the tutorial step is built against items
        // in their final places.
        layoutManager.scrollToPositionWithOffset(0, 0)
        ViewUtils4.runWhenLaidOut(binding.packagesRecyclerView) {
            showTutorialStep()
        }
    }

    override fun focusCompletedPacksTutorial(assembledPacksPosition: Int, onFocusCompleted: ValueAction<FocusTarget>) {
        // Waits for a layout pass before scrolling, so the scroll and the later view lookup run on
        // a laid-out list.
        ViewUtils4.runWhenLaidOut(binding.packagesRecyclerView) {
            scrollToPositionAndReport(assembledPacksPosition, onFocusCompleted)
        }
    }

    override fun onPackageDeleteConfirmed(packageId: Long) {
        presenter.onConfirmPackageDelete(packageId)
    }

    override fun onProductDownloadDeleteConfirmed(productCode: String) {
        presenter.onConfirmProductDownloadDelete(productCode)
    }

    override fun onPuzzlesDeleteConfirmed(packageId: Long) {
        presenter.onConfirmDeleteImages(packageId)
    }

    override fun onElementChanged(element: ListItem) {
        packageAdapter.onElementChanged(element)
    }

    override fun prepareTutorial() { //empty
    }

    /**
     * Ignores intents with no extras or no package ID string. FINISH and FAIL both remove the
     * download element, passing true and false respectively. A missing progress extra counts as 0,
     * and unknown actions are dropped.
     */
    override fun onIntentReceived(pContext: Context, pIntent: Intent) {
        val bundle = pIntent.extras ?: return
        val packageId = bundle.getString("com.zaldaren.mpuzzle.extra.ID") ?: return
        Timber.v(" Receive $packageId Action ${pIntent.action}")

        when (pIntent.action) {
            "com.zaldaren.mpuzzle.action.DOWNLOAD_START" -> presenter.addDownloadElement(packageId)
            "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH" -> presenter.deleteDownloadElement(packageId, true)
            "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE" -> {
                val progress = bundle.getInt("com.zaldaren.mpuzzle.extra.PROGRESS", 0)
                presenter.updateDownloadElement(progress, packageId)
            }
            "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD" -> presenter.deleteDownloadElement(packageId, false)
        }
    }

    /**
     * The offset is measured from the inner padding edge, e.g. top 40 with paddingTop 16 gives 24.
     */
    protected open fun calculateItemTopOffset(itemView: View): Int {
        return itemView.top - layoutManager.paddingTop
    }

    /**
     * Uses the first fully visible item; when none exists (NO_POSITION), position 0 is sent. The
     * offset is 0 if that item has no view holder.
     */
    private fun saveScrollPosition() {
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        val itemView = position.takeIf { it != RecyclerView.NO_POSITION }
            ?.let { binding.packagesRecyclerView.findViewHolderForAdapterPosition(it) }
            ?.itemView
        val offset = itemView?.let(::calculateItemTopOffset) ?: 0
        presenter.updateFolderFocusPosition(position.takeIf { it != RecyclerView.NO_POSITION }
            ?: 0, offset)
    }

    private fun isSameElement(element: ListItem, item: ListItem): Boolean {
        return item == element
    }

    private fun scrollListToStart() {
        binding.packagesRecyclerView.scrollToPosition(0)
    }

    private fun setupAdapter(isVipPuzzle: Boolean) {
        packageAdapter = PackageSelectorAdapter(isVipPuzzle)
        packageAdapter.setOnClickPackageListener(PackageClickListener())
        packageAdapter.setOnLongClickPackage(PackageItemListener())
        // Always true here, since the layout manager is always a grid.
        packageAdapter.setIsGridLayout(layoutManager is GridLayoutManager)
        binding.packagesRecyclerView.adapter = packageAdapter
    }

    private fun initPackagesRecyclerView() {
        spanCount = computeSpanCount()
        layoutManager = createGridLayoutManager(spanCount)

        binding.packagesRecyclerView.layoutManager = layoutManager
        val itemAnimator = binding.packagesRecyclerView.itemAnimator
        // Turning off change animations stops DefaultItemAnimator from cross-fading items that are
        // updated in place, such as download progress rows.
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }

        scrollListToStart()

        // Runs in the view lifecycle scope, so collection stops when the view is destroyed and
        // each new view starts its own collector.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.packagesRecyclerView.scrollEndFlow()
                .collect {
                    presenter.onPackagesScrolledBottom()
                }
        }
    }

    private fun showTutorialStep() {
        val step = tutorialViewController.tutorialPackageSelectorSettings(
                binding.packagesRecyclerView,
                packageAdapter,
                0f
        )
        // When the provider returns no step, no tutorial is shown.
        step?.let {
            mActivity.showTutorial(it, null)
        }
    }

    /**
     * A rebuilt layout manager is set on the recycler only when the column count changes, which
     * avoids resetting the list on every layout refresh.
     */
    private fun updateSpanCount() {
        val lastSpanCount = spanCount
        spanCount = computeSpanCount()

        // Re-create layout manager only if span count is changed.
        if (spanCount != lastSpanCount) {
            layoutManager = createGridLayoutManager(spanCount)
            binding.packagesRecyclerView.layoutManager = layoutManager
        }
    }

    private fun applyBackgroundTheme(isDarkMode: Boolean) {
        if (isDarkMode) {
            binding.root.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.shadow_half))
        } else {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun refreshLayout() {
        updateSpanCount()
        updatePadding()
    }

    private fun updatePadding() {
        val itemWidth = resources.getDimensionPixelSize(DimenRes3.package_selector_item_width)

        binding.packagesRecyclerView.apply {
            // Splits the leftover width evenly to centre the grid, e.g. (1032 - 3 * 300) / 2 = 66
            // pixels on each side.
            val widthPadding = (availableWidth - spanCount * itemWidth) / 2
            setPadding(widthPadding, paddingTop, widthPadding, paddingBottom)
        }
    }

    inner class PackageItemListener : PackageLongClickListener {
        override fun onLongClickPackage(view: View, position: Int, item: ListItem) {
            // Long clicks are ignored while the tutorial is visible.
            if (mActivity.isTutorialVisible) {
                return
            }
            presenter.onLongClickAt(item)
        }
    }

    inner class PackageClickListener : ElementClickListener {
        override fun onClickElement(pView: View?, element: ListItem?) {
            // A plain click acts only while the tutorial is visible, where it ends the tutorial
            // step; selection goes through onSelectElement.
            if (mActivity.isTutorialVisible) {
                presenter.onPackageTutorialFinished()
            }
        }

        override fun onSelectElement(pView: View?, element: ListItem?) {
            // Throws if the adapter reports a selection with a null element.
            presenter.onSelectElement(element!!)
        }
    }

    companion object {
        private const val DEFAULT_SPAN_COUNT = 3

        private const val KEY_BUNDLE_PACKAGES_STATE = "bundle_presenter_state"
        private const val KEY_COLLECTION_TYPES = "collection_types"
        private const val KEY_SCREEN_SHOW_MODE = "screen_show_mode"

        /**
         * Builds the arguments onCreate expects. The screen mode is required by the cast there,
         * while a null collection type makes createPresenter fall back to MAIN.
         */
        fun createBundle(screenShowMode: PackageLayoutMode, collectionType: PackagesCollectionType?): Bundle {
            return Bundle().apply {
                putSerializable(KEY_SCREEN_SHOW_MODE, screenShowMode)
                putSerializable(KEY_COLLECTION_TYPES, collectionType)
            }
        }
    }
}
