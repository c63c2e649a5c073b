/*
 * Hosts the shop's item grid and a side tab, serving both as the view the injected presenter
 * drives and as the listener for item clicks. onCreate injects the presenter through a component
 * built by the application context and then creates the adapter. onViewCreated attaches the view
 * and defers grid setup until the list's first pre-draw, when its width is known. That deferred
 * step computes the column count, passes it to the presenter's listenData, and configures padding,
 * layout manager and decoration. List scroll and overscroll are mirrored onto a background
 * pattern, and the summed vertical scroll is kept in scrollOffset.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.factory.shop.ShopListComponentFactory
import app.factory.shop.ShopListModule
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.LoadableFragment
import com.rentania.mpuzzle.android.game.fragments.shop.ShopAdapter
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItemListener
import com.rentania.mpuzzle.android.game.fragments.shop.ShopLayoutUtils
import com.rentania.mpuzzle.android.game.fragments.shop.ShopSpanSizeLookup
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import com.rentania.utils.KeyboardUtils
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.getResString
import javax.inject.Inject
import app.store.StoreOffer
import offers2.OfferType
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import shop.ui.binding.ShopFragmentBinding

class ShopListFragment : LoadableFragment(), ShopListView, ShopItemListener {

    companion object {}

    /**
     * Assigned by the component's inject call in onCreate; because it is lateinit, reading it
     * before that throws.
     */
    lateinit var presenter: ShopListPresenter
        @Inject set

    private lateinit var listAdapter: ShopAdapter
    private lateinit var binding: ShopFragmentBinding
    /**
     * Running sum of vertical scroll deltas, reapplied to the background pattern in onViewCreated
     * so a recreated view starts at the same shift while this fragment instance lives.
     */
    private var scrollOffset = 0

    override val backgroundResId get() = ColorResourceIds.wood_bg_color

    override fun getFragmentName() = "PuzzleStore"

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ShopFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applicationContext = requireContext().applicationContext
        // Requires the application class to implement ShopListComponentFactory; otherwise this
        // cast throws ClassCastException.
        val factory = applicationContext as ShopListComponentFactory
        // isFirstLaunch is true only when there is no saved state, so it is false after the
        // fragment is recreated.
        val module = ShopListModule(
            coroutineScope = lifecycleScope,
            fragment = this,
            isFirstLaunch = savedInstanceState == null
        )
        factory.createShopListComponent(module).inject(this)

        // Built after injection; setupGrid later installs it on the list and also passes it to the
        // span size lookup.
        listAdapter = ShopAdapter(requireActivity(), this)
    }

    override fun onDeactivate() {}

    override fun onActivate() {}

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only once per creation.
        presenter.checkBraneDor()
    }

    override fun setupTopBar(topBar: TopBarView) {
        super.setupTopBar(topBar)
        topBar.hideNotifications()
        topBar.hideSettings()
        topBar.showTitle(getResString(StringResourceIds.navigation_tab_shop), true, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before grid setup so presenter callbacks can reach this view; detachView in
        // onDestroyView ends the link.
        presenter.attachView(this)
        val minSpaceH = getResDimenPixel(DimenResourceIds.shop_list_min_space_h)
        val blockSpaceH = getResDimenPixel(DimenResourceIds.showcase_block_content_padding_horizontal)
        val itemWidth = getResDimenPixel(DimenResourceIds.package_selector_item_width)

        val view = binding.list
        // Grid setup waits for the first pre-draw because the column count depends on the list's
        // measured width, which is not available before layout.
        OneShotPreDrawListener.add(view, ColumnsUpdateRunnable(view, this, minSpaceH, blockSpaceH, itemWidth))
        // Restores the pattern shift recorded in scrollOffset.
        binding.backgroundPattern.scrollTo(0, scrollOffset)

        binding.braneDorTab.setOnClickListener { onBraneDorClick(it) }

        setupSearchListeners()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.onViewRestored(isFirstLaunch)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    /**
     * true shows the loading indicator, false shows the content.
     */
    override fun updateLoadIndicator(visible: Boolean) {
        if (visible) {
            showIndicator()
        } else {
            showContent()
        }
    }

    // Conversion Offer

    override fun updateBraneDorTab(offer: StoreOffer.OfferType?, offerSystemState: OfferType) {
        binding.braneDorTab.setOfferType(offer, offerSystemState)
    }

    override fun updateBraneDorTimer(restTimerSeconds: Long) {
        binding.braneDorTab.setTimer(restTimerSeconds)
    }

    override fun updateBraneDorNewTab(offerSystemState: OfferType) {
        binding.braneDorNewIcon.updateState(offerSystemState)
    }

    override fun updateBraneDorNewTimer(restTimerSeconds: Long) {
        binding.braneDorNewIcon.setTimer(restTimerSeconds)
    }

    private fun onBraneDorClick(v: View) {
        presenter.moveBraneDor()
    }

    // Conversion Offer END

    override fun setData(data: List<ShopItem>, isVip: Boolean, isMoreFreeContentTest: Boolean) {
        listAdapter.setData(data, isVip, isMoreFreeContentTest)
    }

    override fun onRestorePurchasesClick() {}

    override fun onSendClick(model: ShopItem) {}

    override fun onShareClick() {}

    override fun onSubscribeClick(model: ShopItem) = presenter.onClickSubscribeItem(model)

    override fun onClick(model: ShopItem) {
        // Closes the soft keyboard only when it is shown, then forwards the click to the
        // presenter.
        if (KeyboardUtils.isShown(requireView())) {
            KeyboardUtils.hide(requireView())
        }
        presenter.onClickListItem(model)
    }

    override fun onDownloadClick(model: ShopItem) = presenter.onDownloadClick(model)

    override fun updateModel(model: ShopItem) {
        listAdapter.notifyChanged(model)
    }

    /**
     * Refreshes by pack code through the adapter, unlike updateModel, which passes the item
     * itself.
     */
    override fun updatePack(packCode: String) = listAdapter.notifyProductChanged(packCode)

    override fun updateCoins(promoCode: String) {
    }

    override fun notifyItemInserted(position: Int) {
        listAdapter.notifyItemInserted(position)
    }

    /**
     * Holds the pixel sizes read in onViewCreated and reads the grid through the fragment's
     * binding; it runs once, on the list's first pre-draw.
     */
    private class ColumnsUpdateRunnable(
        private val view: View,
        private val fragment: ShopListFragment,
        private val minSpaceH: Int,
        private val blockSpaceH: Int,
        private val itemWidth: Int
    ) : Runnable {
        override fun run() {
            val grid = fragment.binding.list
            val colCount = ShopLayoutUtils.calcColumnsCount(
                list = grid,
                listMinSpaceH = minSpaceH,
                blockSpaceH = blockSpaceH,
                itemWidth = itemWidth
            )
            // listenData gets the column count first, and setupGrid follows in the same pass.
            fragment.presenter.listenData(colCount)
            fragment.setupGrid(colCount, itemWidth, blockSpaceH)
        }
    }

    private fun setupGrid(
        colCount: Int,
        itemWidth: Int,
        blockSpaceH: Int
    ) {
        // Example: blockSpaceH 16, itemWidth 100, 3 columns: blockWidth 32, gridContentWidth 332,
        // itemExtraWidth 32 / 3 = 10 by integer division.
        val blockWidth = blockSpaceH * 2
        val gridContentWidth = itemWidth * colCount + blockWidth
        val itemExtraWidth = blockWidth / colCount
        // Centers the content: each side gets half the leftover width while top and bottom padding
        // are kept. With a list 400 wide and content 332, padding is 34.
        val padding = (binding.list.width - gridContentWidth) / 2
        val pT = binding.list.paddingTop
        val pB = binding.list.paddingBottom
        binding.list.setPadding(padding, pT, padding, pB)

        val layoutManager = GridLayoutManager(context, colCount)
        // Span sizes come from the adapter, so some items can cover several columns; the
        // decoration later reads the resulting spanSize.
        layoutManager.spanSizeLookup = ShopSpanSizeLookup(
            spanCount = colCount,
            shopAdapter = listAdapter
        )
        with(binding.list) {
            this.layoutManager = layoutManager
            addItemDecoration(
                ShopListItemDecoration(
                    requireContext(),
                    blockSpaceH,
                    itemExtraWidth
                )
            )
            adapter = listAdapter
            // With no animator, inserts, removals and changes appear without item animations.
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Scroll callbacks are ignored unless hasView() reports a view.
                    if (hasView()) {
                        val pattern = binding.backgroundPattern

                        // Only dy is accumulated, matching the vertical-only shift restored in
                        // onViewCreated, while the pattern itself moves by both deltas.
                        scrollOffset += dy
                        pattern.scrollBy(dx, dy)
                    }
                }
            })
        }

        setupOverScroll()
    }

    private fun setupOverScroll() {
        val helper = OverScrollDecoratorHelper.setUpOverScroll(binding.list, 0)
        // The overscroll offset is set on the pattern through setScrollOffset and is not added to
        // scrollOffset.
        helper.setOverScrollUpdateListener { _, _, newOffset ->
            if (hasView()) {
                binding.backgroundPattern.setScrollOffset(0, newOffset.toInt())
            }
        }
    }

    private fun setupSearchListeners() {
        // A submitted search clears the field and then passes the text to the presenter.
        binding.search.onSearch = {
            onSearchText(it)
        }
        // Each insets dispatch recomputes the search field's right margin; the insets are returned
        // unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.search) { _, insets ->
            val context = requireContext()
            updateSearchMargin(ShopLayoutUtils.calcSearchMargin(context, insets))
            insets
        }
    }

    private fun onSearchText(text: String) {
        binding.search.clear()
        presenter.onSearch(text)
    }

    /**
     * Clones the root's current constraints, changes only the search view's right margin, and
     * applies them back to the root.
     */
    private fun updateSearchMargin(mR: Int) {
        val root = binding.root
        ConstraintSet().run {
            clone(root)
            setMargin(binding.search.id, ConstraintSet.RIGHT, mR)
            applyTo(root)
        }
    }
}
