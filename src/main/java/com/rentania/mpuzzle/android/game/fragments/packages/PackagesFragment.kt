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
import com.jaldavo.sdk.internal.BaseFragment2
import com.jaldavo.sdk.internal.CenterCardAnimator
import com.jaldavo.sdk.internal.ColorRes
import com.jaldavo.sdk.internal.ComponentFactory2
import com.jaldavo.sdk.internal.CollectionSettings
import com.jaldavo.sdk.internal.ContentAdapter
import com.jaldavo.sdk.internal.DeviceUtils
import com.jaldavo.sdk.internal.DimenRes3
import com.jaldavo.sdk.internal.DrawableRes
import com.jaldavo.sdk.internal.FocusTarget
import com.jaldavo.sdk.internal.ItemClickListener
import com.jaldavo.sdk.internal.ItemListener
import com.jaldavo.sdk.internal.ItemPositionClickListener
import com.jaldavo.sdk.internal.IterableUtils
import app.di4.MainComponent
import com.jaldavo.sdk.internal.ListItem
import com.jaldavo.sdk.internal.LocalBroadcast
import com.jaldavo.sdk.internal.Logger5
import com.jaldavo.sdk.internal.NavTarget
import com.jaldavo.sdk.internal.PackageAssemblyType
import com.jaldavo.sdk.internal.PackageSelectionListener
import app.ui.binding3.FragmentPackagesBinding
import com.jaldavo.sdk.internal.PackagesComponentFactory
import com.jaldavo.sdk.internal.PackagesEventListener
import com.jaldavo.sdk.internal.PackagesState
import com.jaldavo.sdk.internal.PlatformInfo2
import com.jaldavo.sdk.internal.ProductDownloadDeleteListener
import com.jaldavo.sdk.internal.PuzzleTypeListener
import com.jaldavo.sdk.internal.ScreenShowMode
import com.jaldavo.sdk.internal.ScrollObservableFactory
import com.jaldavo.sdk.internal.SoundManager
import com.jaldavo.sdk.internal.TopBarPresenter2
import com.jaldavo.sdk.internal.TutorialController
import com.jaldavo.sdk.internal.TutorialControllerImpl
import com.jaldavo.sdk.internal.ViewLocationUtils
import com.rentania.utils.ViewUtils2
import com.jaldavo.sdk.internal.changes
import com.jaldavo.sdk.internal.launch

class PackagesFragment : BaseFragment2(), PackagesView, SimpleBroadcastReceiver.OnReceiveListener, PackageSelectionListener, ProductDownloadDeleteListener, PackagesEventListener, PuzzleTypeListener, CenterCardAnimator {
    private lateinit var binding: FragmentPackagesBinding
    private lateinit var screenShowMode: ScreenShowMode
    private lateinit var tutorialViewController: TutorialController
    private var spanCount = DEFAULT_SPAN_COUNT
    private lateinit var packageAdapter: ContentAdapter
    private lateinit var broadcastReceiver: SimpleBroadcastReceiver
    private lateinit var layoutManager: LinearLayoutManager

    lateinit var presenter: PackagesPresenter

    override val screenName: String
        get() = "MyPuzzles"

    override val isModal: Boolean
        get() = presenter.tryNavigate {
            saveScrollPosition()
        }

    private val availableWidth: Int
        get() = binding.packagesRecyclerView.width - (resources.getDimensionPixelSize(DimenRes3.package_selector_packages_list_margin_left) + resources.getDimensionPixelSize(
            DimenRes3.package_selector_packages_list_margin_right))

    override val backgroundRes: Int
        get() = if (PlatformInfo2.isChristmas()) DrawableRes.main_bg_christmas else DrawableRes.main_bg

    /**
     * Before the first layout pass the width is 0, so the default column count is used.
     * refreshLayout recomputes it once the view has been measured.
     */
    private fun computeSpanCount(): Int {
        val width = binding.packagesRecyclerView.width
        return if (width == 0) {
            // packagesRecyclerView still is not initialized.
            // use default value.
            DEFAULT_SPAN_COUNT
        } else {
            // Integer division drops any partial column. For example, a width of 1080 with margins
            // of 40 and 40 leaves 1000; with an item width of 300, that gives 3 columns.
            availableWidth / resources.getDimensionPixelSize(DimenRes3.package_selector_item_width)
        }
    }

    private fun createGridLayoutManager(columnCount: Int): GridLayoutManager {
        // While the tutorial overlay is visible, both scroll directions are blocked so the
        // highlighted item stays where the tutorial expects it.
        return object : GridLayoutManager(context, columnCount) {

            override fun canScrollHorizontally(): Boolean {
                return !hostActivity.isTutorialVisible
            }

            override fun canScrollVertically(): Boolean {
                return !hostActivity.isTutorialVisible
            }
        }.also { gridLayoutManager ->
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Full-span items occupy every column. All other items take a single column.
                    return if (packageAdapter.isFullSpanItem(position)) columnCount else 1
                }
            })
        }
    }

    private fun createPresenter(savedInstanceState: Bundle?): PackagesState {
        // A state restored from the saved bundle takes priority over the fragment arguments.
        val state: PackagesState? = savedInstanceState?.getSerializable(KEY_BUNDLE_PACKAGES_STATE) as PackagesState?
        if (state != null) {
            return state
        }

        val arguments = requireArguments()
        val collectionType = arguments.getSerializable(KEY_COLLECTION_TYPES) as NavTarget?
        return PackagesState(collectionType ?: NavTarget.MAIN)
    }

    private fun scrollToPositionAndReport(position: Int, eventListener: ItemListener<FocusTarget>) {
        // Nothing is scrolled or reported once the view is gone.
        if (isViewDetached) {
            return
        }

        binding.packagesRecyclerView.scrollToPosition(position)
        // The lookup is posted so it runs after the scroll has been laid out. If the item still
        // has no view by then, the listener is never called.
        ViewUtils2.post(binding.packagesRecyclerView) {
            val view = layoutManager.findViewByPosition(position)
            view?.let {
                val viewLocation = ViewLocationUtils.getLocation(it)
                val focusTarget = FocusTarget(viewLocation[0], viewLocation[1], it.width, it.height)
                eventListener.call(focusTarget)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast throws if the arguments lack a screen show mode. createArguments always puts
        // one there.
        screenShowMode = requireArguments().getSerializable(KEY_SCREEN_SHOW_MODE) as ScreenShowMode

        val state = createPresenter(savedInstanceState)
        (requireContext().applicationContext as MainComponent).createPackagesComponent(PackagesComponentFactory(ComponentFactory2.lifecycleScopeOf(this), state, screenShowMode, this)).inject(this)
        // The receiver is created once per fragment instance. It is registered in onViewCreated
        // and unregistered in onDestroyView, so it follows each view's lifetime.
        broadcastReceiver = SimpleBroadcastReceiver(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcast.getInstance().unregister(broadcastReceiver)
        presenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        saveScrollPosition()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPackagesBinding.inflate(inflater)
        return binding.root
    }

    override fun configureTopBar(presenter: TopBarPresenter2) {
        super.configureTopBar(presenter)
        this.presenter.clearItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LocalBroadcast.getInstance().register(broadcastReceiver, SimpleBroadcastReceiver.createIntentFilter())
        tutorialViewController = TutorialControllerImpl()
        presenter.attachView(this)

        // Load data into View
        presenter.refresh()
        presenter.load()

        // Posting delays the work until the list has a real width, so the column count and padding
        // are based on the measured size rather than the default.
        if (screenShowMode == ScreenShowMode.SEPARATE) {
            ViewUtils2.post(binding.packagesRecyclerView) {
                refreshLayout()
            }
        }
    }

    override fun initList(isVip: Boolean) {
        // The layout manager has to exist before setupAdapter, which reads its type for compact
        // mode.
        initPackagesRecyclerView()
        setupAdapter(isVip)
    }

    override fun showElements(elements: List<ListItem>, needChangeScroll: Boolean, collectionSettings: CollectionSettings) {
        if (!DeviceUtils.isMetronomeDisabled()) {
            hostActivity.startMetronome()
        }

        // The layout manager's state is saved before the items are swapped and restored after, so
        // the user's scroll position survives a new list. When needChangeScroll is set, the
        // explicit scroll from collectionSettings then overrides that restored position.
        val state = layoutManager.onSaveInstanceState()
        this.packageAdapter.submitItems(elements)
        if (state != null) {
            this.layoutManager.onRestoreInstanceState(state)
        }
        if (needChangeScroll) {
            this.layoutManager.scrollToPositionWithOffset(collectionSettings.getScrollPosition(), collectionSettings.getScrollOffset())
        }
    }

    override fun onPackagesTypeSelected(selectedPackagesType: NavTarget) {
        applyBackgroundTheme(selectedPackagesType == NavTarget.ASSEMBLED)
        setupTopBar()
    }

    override fun configureMusic(musicManager: SoundManager) {
        musicManager.playMusic()
    }

    override fun hideTutorial() {
        hostActivity.hideTutorial()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_BUNDLE_PACKAGES_STATE, presenter.getState())
    }

    override fun scrollToElement(element: ListItem) {
        // Items are matched by equality. If no item matches, the list does not scroll.
        val foundElement = IterableUtils.indexOfFirstOrNull(
            packageAdapter.getItems()) { isSameElement(element, it) }
        foundElement ?: return

        binding.packagesRecyclerView.smoothScrollToPosition(foundElement.index)
    }

    override fun showTitle(title: String) {
        topBar.setTitle(title, true, true)
    }

    override fun changeAssemblyType(type: PackageAssemblyType) {
        presenter.onTypeChanged(type)
    }

    override fun selectAssemblyType(type: PackageAssemblyType) {
        presenter.onTypeSelected(type)
    }

    override fun setTopBarVisible(isVisible: Boolean) {
        topBar?.setVisible(isVisible)
    }

    override fun storeScrollPosition() {
        saveScrollPosition()
    }

    override fun startTutorial() {
        // The list is moved to the top first. The tutorial step is then posted so it is built from
        // the layout after that scroll.
        layoutManager.scrollToPositionWithOffset(0, 0)
        ViewUtils2.post(binding.packagesRecyclerView) {
            showTutorialStep()
        }
    }

    override fun focusAssembledPacks(assembledPacksPosition: Int, onFocusCompleted: ItemListener<FocusTarget>) {
        // The scroll is posted so it runs after any pending layout, for example one triggered by
        // newly submitted items.
        ViewUtils2.post(binding.packagesRecyclerView) {
            scrollToPositionAndReport(assembledPacksPosition, onFocusCompleted)
        }
    }

    override fun selectPackage(packageId: Long) {
        presenter.onPackageSelected(packageId)
    }

    override fun showProduct(productCode: String) {
        presenter.showProductDetails(productCode)
    }

    override fun deletePackage(packageId: Long) {
        presenter.onPackageRemoved(packageId)
    }

    override fun refreshElement(element: ListItem) {
        packageAdapter.refreshItem(element)
    }

    override fun onIdle() { //empty
    }

    override fun onIntentReceived(pContext: Context, pIntent: Intent) {
        // Broadcasts without extras or without a package ID are ignored, as are unrecognised
        // actions.
        val bundle = pIntent.extras ?: return
        val packageId = bundle.getString("com.zaldaren.mpuzzle.extra.ID") ?: return
        Logger5.Logger2.log(" Receive $packageId Action ${pIntent.action}")

        when (pIntent.action) {
            "com.zaldaren.mpuzzle.action.DOWNLOAD_START" -> presenter.onPackSelected(packageId)
            "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH" -> presenter.setPackDownloaded(packageId, true)
            "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE" -> {
                // A missing progress extra is reported as 0.
                val progress = bundle.getInt("com.zaldaren.mpuzzle.extra.PROGRESS", 0)
                presenter.updateDownloadProgress(progress, packageId)
            }
            "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD" -> presenter.setPackDownloaded(packageId, false)
        }
    }

    protected open fun calculateItemTopOffset(itemView: View): Int {
        // The offset is measured relative to the top padding.
        return itemView.top - layoutManager.paddingTop
    }

    private fun saveScrollPosition() {
        // findFirstCompletelyVisibleItemPosition returns NO_POSITION when no item is fully on
        // screen. In that case position 0 with offset 0 is stored.
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        val itemView = position.takeIf { it != RecyclerView.NO_POSITION }
            ?.let { binding.packagesRecyclerView.findViewHolderForAdapterPosition(it) }
            ?.itemView
        // The offset is measured from the inner padding edge, which is the same reference that
        // scrollToPositionWithOffset uses. For example, item top 120 and paddingTop 20 store an
        // offset of 100.
        val offset = itemView?.let(::calculateItemTopOffset) ?: 0
        presenter.scrollTo(position.takeIf { it != RecyclerView.NO_POSITION }
            ?: 0, offset)
    }

    private fun isSameElement(element: ListItem, item: ListItem): Boolean {
        return item == element
    }

    private fun scrollListToStart() {
        ScrollObservableFactory.scrollToPosition(binding.packagesRecyclerView, 0)
    }

    private fun setupAdapter(isVipPuzzle: Boolean) {
        packageAdapter = ContentAdapter(isVipPuzzle)
        packageAdapter.setItemClickListener(PackageClickListener())
        packageAdapter.setItemLongClickListener(PackageItemListener())
        // initPackagesRecyclerView always installs a GridLayoutManager, so compact mode is always
        // on here.
        packageAdapter.setCompactMode(layoutManager is GridLayoutManager)
        binding.packagesRecyclerView.adapter = packageAdapter
    }

    private fun initPackagesRecyclerView() {
        spanCount = computeSpanCount()
        layoutManager = createGridLayoutManager(spanCount)

        binding.packagesRecyclerView.layoutManager = layoutManager
        val itemAnimator = binding.packagesRecyclerView.itemAnimator
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.V(false)
        }

        scrollListToStart()

        // The collection is tied to the view lifecycle, so it stops when the view is destroyed.
        // Every change reported by the list hides the progress indicator.
        ComponentFactory2.lifecycleScopeOf(viewLifecycleOwner).launch {
            binding.packagesRecyclerView.changes()
                .collect {
                    presenter.hideProgress()
                }
        }
    }

    private fun showTutorialStep() {
        val step = tutorialViewController.createStep(
                binding.packagesRecyclerView,
                packageAdapter,
                0f
        )
        step?.let {
            hostActivity.showTutorial(it, null)
        }
    }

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
            // This splits the leftover width evenly to centre the grid. For example, with 1000
            // available and 3 columns of 300, the padding is (1000 - 900) / 2 = 50 on each side.
            val widthPadding = (availableWidth - spanCount * itemWidth) / 2
            setPadding(widthPadding, paddingTop, widthPadding, paddingBottom)
        }
    }

    inner class PackageItemListener : ItemPositionClickListener {
        override fun onItemClick(view: View, position: Int, item: ListItem) {
            // Long clicks are ignored while the tutorial is visible.
            if (hostActivity.isTutorialVisible) {
                return
            }
            presenter.onItemClicked(item)
        }
    }

    inner class PackageClickListener : ItemClickListener {
        override fun onItemPressed(pView: View?, element: ListItem?) {
            // Pressing an item while the tutorial is visible shows the loading state right away.
            if (hostActivity.isTutorialVisible) {
                presenter.showLoading()
            }
        }

        override fun onItemClicked(pView: View?, element: ListItem?) {
            // This throws if the adapter reports a click without an element.
            presenter.onElementSelected(element!!)
        }
    }

    companion object {
        private const val DEFAULT_SPAN_COUNT = 3

        private const val KEY_BUNDLE_PACKAGES_STATE = "bundle_presenter_state"
        private const val KEY_COLLECTION_TYPES = "collection_types"
        private const val KEY_SCREEN_SHOW_MODE = "screen_show_mode"

        /**
         * collectionType may be null. In that case createPresenter falls back to MAIN.
         */
        fun createArguments(screenShowMode: ScreenShowMode, collectionType: NavTarget?): Bundle {
            return Bundle().apply {
                putSerializable(KEY_SCREEN_SHOW_MODE, screenShowMode)
                putSerializable(KEY_COLLECTION_TYPES, collectionType)
            }
        }
    }
}
