/*
 * Shows shop items in a centred grid and forwards item actions, search text, offer taps and list
 * visibility to an injected presenter. onCreate injects dependencies and builds the adapter.
 * onViewCreated attaches the presenter and waits for the list's layout, then ColumnCountRunnable
 * computes the column count and setupGrid configures the grid, its scroll listeners and two
 * coroutine flows. One flow sends mapped visible items to the presenter; the other reports the
 * last visible item's block once scrolling stops. In landscape the background pattern scrolls with
 * the list.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import android.view.WindowInsets
import offers2.OfferType as OfferSystemState
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import app.puzzleshop.SpaceItemDecoration

internal class ShopListFragment : BaseFragment(),
    ShopView,
    ModelObserver<ShopItem> {

    /**
     * Assigned in createView, so it may only be used between createView and onDestroyView.
     */
    private lateinit var vb: ShopFragmentBinding

    private lateinit var listAdapter: PackAdapter

    /**
     * Filled by inject(this) in onCreate; it must not be used before super.onCreate returns.
     */
    @Inject
    lateinit var presenter: ItemListView

    /**
     * Vertical distance added up by the landscape scroll listener. It is kept on the fragment
     * rather than the view, so onViewCreated can restore the background pattern to the same offset
     * after the view is recreated.
     */
    private var scrollOffset = 0

    override fun setupTopBar(topBar: TopBarPresenter2) {
        super.setupTopBar(topBar)
        topBar.syncState()
        topBar.hideGroupButton()
        topBar.setTitle(ResourceUtils.getString(StringRes.navigation_tab_shop), true, false)
    }

    override fun getBackgroundColorRes(): Int {
        return ColorRes.wood_bg_color
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        vb = ShopFragmentBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun getScreenName(): String {
        return "PuzzleStore"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context must implement ModuleFactory7, or the cast throws.
        // canStartUserObserving is true only on a first creation, not when restoring from saved
        // state.
        requireContext()
            .applicationContext
            .let { it as ModuleFactory7 }
            .create3(
                ShopDependencyFactory(
                    where = ComponentFactory2.lifecycleScope(this),
                    router = this,
                    canStartUserObserving = savedInstanceState == null)
            )
            .inject(this)

        // Built once per fragment instance, not per view, so the same adapter is reused after the
        // view is recreated. The fragment is passed as the ModelObserver that receives item
        // callbacks.
        listAdapter = PackAdapter(adapterDependency(), this)
    }

    override fun onStart() {
        super.onStart()
        presenter.onViewStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the grid is set up so that presenter calls such as showItems reach a
        // live view. It is paired with detachView in onDestroyView.
        presenter.attachView(this)

        val minSpace = ResourceUtils.getDimensionPixelSize(this, DimenRes3.shop_list_min_space_h)
        val contentPadding = ResourceUtils.getDimensionPixelSize(this, DimenRes3.showcase_block_content_padding_horizontal)
        val itemWidth = ResourceUtils.getDimensionPixelSize(this, DimenRes3.package_selector_item_width)
        // The column count depends on the list's measured width, so the calculation waits until
        // layout has run.
        LayoutWatcher.runOnLayout(vb.list, ColumnCountRunnable(vb.list, minSpace, contentPadding, itemWidth))

        vb.bgPattern.scrollTo(0, scrollOffset)
        vb.navigationTab.setOnClickListener(::onRetryClick)

        setupSearchAndInsets()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.onDataLoaded(dataLoaded)
    }

    override fun refresh() {
    }

    override fun onScreenShown() {
    }

    override fun onScreenHidden() {
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    override fun onItemInserted(position: Int) {
        listAdapter.notifyItemInserted(position)
    }

    override fun setOffer(
        offer: CoinOffer.CoinOfferType?,
        offerSystemState: OfferSystemState
    ) {
        vb.navigationTab.setOfferType(offer, offerSystemState)
    }

    override fun updatePack(packCode: String) {
        listAdapter.refreshPack(packCode)
    }

    override fun setOfferTimer(restTimerSeconds: Long) {
        vb.navigationTab.setTimer(restTimerSeconds)
    }

    override fun onModelRemoved(model: ShopItem) {
    }

    override fun onClear() {
    }

    override fun onModelBound(model: ShopItem) {
        presenter.onItemClick(model)
    }

    override fun onModelChanged(model: ShopItem) {
        if (requireView().isKeyboardVisible()) {
            requireView().hideKeyboard()
        }
        presenter.onSendClick(model)
    }

    override fun onModelLoaded(model: ShopItem) {
        presenter.onDownloadClick(model)
    }
    override fun showItems(
        data: List<ShopItem>,
        isVip: Boolean,
        isMoreFreeContentTest: Boolean
    ) {
        listAdapter.setItems(data, isVip, isMoreFreeContentTest)
    }

    private fun search(text: String) {
        // The query is already held in text, so clearing the field does not change what is sent to
        // the presenter.
        vb.search.clear()
        presenter.setSearchQuery(text)
    }

    private fun onRetryClick(view: View) {
        presenter.onOfferClick()
    }

    private fun updateSearchMargin(marginRight: Int) {
        // Clones the root's current constraints and changes only the search view's right margin,
        // so the other constraints stay as laid out.
        val constraintSet = ConstraintSet()
        constraintSet.clone(vb.root)
        constraintSet.setMargin(vb.search.id, ConstraintSet.RIGHT, marginRight)
        constraintSet.applyTo(vb.root)
    }

    private fun setupGrid(
        colCount: Int,
        itemWidth: Int,
        blockSpaceH: Int
    ) {
        // Example: 3 columns of 300px with blockSpaceH 20 give blockSpace 40, totalWidth 940 and
        // columnSpace 13 after integer division; on a 1080px list the start and end padding are
        // each 70.
        val blockSpace = blockSpaceH * 2
        val totalWidth = colCount * itemWidth + blockSpace
        val columnSpace = blockSpace / colCount
        // Centers the grid horizontally inside the list
        val startPadding = (vb.list.width - totalWidth) / 2
        vb.list.setPadding(
            startPadding,
            vb.list.paddingTop,
            startPadding,
            vb.list.paddingBottom
        )
        vb.list.layoutManager = GridLayoutManager(context, colCount).apply {
            spanSizeLookup = ce4(colCount, listAdapter)
        }
        vb.list.addItemDecoration(SpaceItemDecoration(requireContext(), blockSpaceH, columnSpace))
        vb.list.adapter = listAdapter
        // With no animator, inserts and refreshes show at once without RecyclerView animations.
        vb.list.itemAnimator = null
        vb.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // Only landscape moves the background; in portrait scrollOffset stays unchanged.
                if (isLandscape) {
                    scrollOffset += dy
                    vb.bgPattern.scrollBy(dx, dy)
                }
            }
        })

        setupScrollToEndElementFlow()
        setupScrollEndFlow()
        setupOffsetObserver()
    }

    private fun setupOffsetObserver() {
        vb
            .list
            .observeScrollOffset(0)
            .setOffsetListener(::onOffsetChanged)
    }

    private fun onOffsetChanged(
        source: ScrollOffsetSource,
        scrollX: Int,
        scrollY: Float
    ) {
        // Sets an absolute position from the observed offset, whereas the scroll listener moves
        // the pattern by relative deltas.
        if (isLandscape) {
            vb.bgPattern.setScrollOffset(0, scrollY.toInt())
        }
    }

    private fun setupScrollEndFlow() {
        // The scope is tied to the view lifecycle, so collection stops when the view is destroyed.
        // The debounce passes an event on only after 3000 ms without a newer one, so the presenter
        // is told once the list has rested.
        launch(ComponentFactory2.lifecycleScope(viewLifecycleOwner)) {
            vb
                .list
                .scrollEvents()
                .debounce(3000L)
                .collect(LastVisibleItemCollector())
        }
    }

    private fun setupScrollToEndElementFlow() {
        launch(ComponentFactory2.lifecycleScope(viewLifecycleOwner)) {
            // Raw holder visibility data is turned into VisibleItem entries by the private map
            // extension, then handed to the presenter.
            vb
                .list
                .visibleItems()
                .map()
                .collect(ListCollector())
        }
    }

    // Reports the block of the last visible item once scrolling has settled
    private inner class LastVisibleItemCollector : ValueEmitter<Unit> {

        override suspend fun emit(value: Unit) {
            // Before setupGrid installs a GridLayoutManager, or when nothing is visible, the
            // position is NO_POSITION and a null block is sent.
            val lastVisibleItemPosition = (vb.list.layoutManager as? GridLayoutManager)
                ?.findLastVisibleItemPosition()
                ?: RecyclerView.NO_POSITION
            val blockId = if (lastVisibleItemPosition == RecyclerView.NO_POSITION) {
                null
            } else {
                // blockId is also null when the item has no showMoreAction or no analytics.
                listAdapter
                    .getItem(lastVisibleItemPosition)
                    .showMoreAction
                    ?.analytics
                    ?.blockId
            }
            presenter.selectBlock(blockId)
        }
    }

    /**
     * Wraps the flow without collecting it; mapping happens for each emission once MappedListFlow
     * is collected.
     */
    private fun DataFlow<List<HolderItemViewData>>.map(): DataFlow<List<VisibleItem>> {
        return MappedListFlow(this)
    }

    private inner class MappedListFlow(
        private val source: DataFlow<List<HolderItemViewData>>
    ) : DataFlow<List<VisibleItem>> {

        override suspend fun collect(collector: ValueEmitter<List<VisibleItem>>) {
            source.collect(MappingCollector(collector))
        }

        private inner class MappingCollector(
            private val downstream: ValueEmitter<List<VisibleItem>>
        ) : ValueEmitter<List<HolderItemViewData>> {

            override suspend fun emit(value: List<HolderItemViewData>) {
                // Each entry is looked up in the adapter at emission time. For example,
                // itemPosition 4 with visibilityPercent 60 becomes a VisibleItem holding 60, 4 and
                // the adapter's item at position 4.
                val list = value.map { response ->
                    VisibleItem(
                        visibility = response.visibilityPercent,
                        position = response.itemPosition,
                        binding = listAdapter.getItem(response.itemPosition)
                    )
                }
                downstream.emit(list)
            }
        }
    }

    private inner class ListCollector : ValueEmitter<List<VisibleItem>> {
        override suspend fun emit(value: List<VisibleItem>) {
            presenter.setVisibleItems(value)
        }
    }

    private fun setupSearchAndInsets() {
        vb.search.setOnSearch(::onSearchTextChanged)
        T85.G0(vb.search, ::onApplyWindowInsets)
    }

    private fun onSearchTextChanged(text: String) {
        search(text)
    }

    private fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsets
    ): WindowInsets {
        // The right inset becomes the search view's right margin; the insets are returned
        // unchanged so that other views still receive them.
        val right = LayoutHelper.getRightInset(requireContext(), windowInsets)
        updateSearchMargin(right)
        return windowInsets
    }

    private inner class ColumnCountRunnable(
        private val view: View,
        private val minSpace: Int,
        private val contentPadding: Int,
        private val itemWidth: Int
    ) : Runnable {

        override fun run() {
            // The count reaches the presenter before the grid is built with it, and the content
            // padding is used as the horizontal block space.
            val count = LayoutHelper.calculateColumnCount(vb.list, minSpace, contentPadding, itemWidth)
            presenter.setItemsPerRow(count)
            setupGrid(count, itemWidth, contentPadding)
        }
    }

    companion object {
    }
}
