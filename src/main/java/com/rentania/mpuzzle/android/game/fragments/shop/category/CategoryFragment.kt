/*
 * Shows one shop listing (a category, wish list, purchases, gifts, search or promo-code results)
 * as a grid and passes user actions to an injected CategoryPresenter. onCreate reads the arguments
 * built by getBundle, resolves the list type and injects the presenter through the application's
 * component factory. onViewCreated attaches the presenter and schedules a one-shot task that
 * measures the list and builds the grid, and onDestroyView detaches the presenter again. The
 * presenter pushes data, load state, search text, hints and background settings back through the
 * CategoryView2 methods, while list scroll and overscroll move the background pattern.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.IntegerResources
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.LoadableFragment
import com.rentania.mpuzzle.android.game.fragments.product.MessagePopupWindow
import com.rentania.mpuzzle.android.game.fragments.shop.ShopAdapter
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItemListener
import com.rentania.mpuzzle.android.game.fragments.shop.ShopLayoutUtils
import com.rentania.mpuzzle.android.game.fragments.shop.ShopSpanSizeLookup
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListItemDecoration
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import com.rentania.utils.ViewUtils
import com.rentania.utils.analytics.PromoSource
import com.rentania.utils.getResColor
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.getResInteger
import com.rentania.utils.getResString
import com.squareup.picasso.Picasso
import app.shop.category.ShopCategoryComponentFactory
import app.shop.category.ShopCategoryModule
import javax.inject.Inject
import app.puzzle.model.Gradient
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import app.ui.binding3.ProductLockHintBinding
import shop.res.ShopColors
import shop.ui.binding.ShopCategoryFragmentBinding

class CategoryFragment : LoadableFragment(), CategoryView2, ShopItemListener {

    companion object {

        /**
         * Bundle keys shared by getBundle and the reads in onCreate and categoryId.
         */
        private const val ARG_CATEGORY = "category"
        private const val ARG_SEARCH_TEXT = "search_text"
        private const val ARG_SHOP_REVISION = "shop_revision_key"

        @JvmStatic
        fun getBundle(
            categoryId: Int,
            searchText: String?,
            shopRevision: Long?
        ): Bundle {
            val bundle = Bundle()
            bundle.putInt(ARG_CATEGORY, categoryId)
            bundle.putString(ARG_SEARCH_TEXT, searchText)
            // The revision is stored only when non-null, so onCreate then falls back to 0L.
            shopRevision?.let { bundle.putLong(ARG_SHOP_REVISION, it) }
            return bundle
        }
    }

    /**
     * Runs once before the list's first draw, when its measured width is known, to count columns
     * and hand them to setupList.
     */
    class ColumnsLayoutTask(
        private val list: View,
        private val fragment: CategoryFragment,
        private val minSpaceH: Int,
        private val blockSpaceH: Int,
        private val itemWidth: Int
    ) : Runnable {
        override fun run() {
            val columnsCount = ShopLayoutUtils.calcColumnsCount(
                fragment.vb.list, minSpaceH, blockSpaceH, itemWidth
            )
            fragment.setupList(columnsCount, itemWidth, blockSpaceH)
        }
    }

    @Inject
    lateinit var presenter: CategoryPresenter

    private lateinit var vb: ShopCategoryFragmentBinding
    private lateinit var listAdapter: ShopAdapter
    private lateinit var type: ShopCategoryType
    /**
     * Stays 0 when getBundle was given no revision.
     */
    private var shopRevision: Long = 0
    /**
     * Running total of vertical scroll deltas. It lives on the fragment, so onViewCreated can put
     * a recreated background pattern back at the same offset.
     */
    private var scrollOffset = 0
    private var lockHintView: MessagePopupWindow? = null

    /**
     * Lazy, so the resource is read on the first animated fade and not at construction, before the
     * fragment has a context.
     */
    private val bgShowDuration: Long by lazy {
        getResInteger(IntegerResources.shop_bg_show_duration).toLong()
    }

    /**
     * Computed on each read from the current type, which applySearch can change. SEARCH and
     * PROMO_CODE share one colour.
     */
    private val defaultBgColor: Int
        get() = getResColor(when (type) {
            ShopCategoryType.WISH_LIST -> ShopColors.shop_wishlist_bg
            ShopCategoryType.PURCHASED -> ShopColors.shop_purchases_bg
            ShopCategoryType.GIFTS -> ShopColors.shop_gifts_bg
            ShopCategoryType.CATEGORY -> ShopColors.shop_category_bg
            ShopCategoryType.SEARCH,
            ShopCategoryType.PROMO_CODE -> ShopColors.shop_search_bg
        })

    /**
     * Gives -1 when the argument is missing, which is also the id onCreate maps to the SEARCH
     * promo source.
     */
    private val categoryId: Int
        get() = requireArguments().getInt(ARG_CATEGORY, -1)

    fun setupList(colCount: Int, itemWidth: Int, blockSpaceH: Int) {
        // Worked example: 3 columns, itemWidth 300 and blockSpaceH 20 give pageWidthDiff 40,
        // pageWidth 940, offsetH 13 (integer division), and a 1080 px list gets 70 px padding on
        // each side.
        val pageWidthDiff = blockSpaceH * 2
        val pageWidth = itemWidth * colCount + pageWidthDiff
        val offsetH = pageWidthDiff / colCount
        // Centers the page horizontally inside the list's current width.
        val pagePaddingH = (vb.list.width - pageWidth) / 2

        vb.list.setPadding(
            pagePaddingH,
            vb.list.paddingTop,
            pagePaddingH,
            vb.list.paddingBottom
        )

        val layoutManager = GridLayoutManager(context, colCount)
        val spanSizeLookup = ShopSpanSizeLookup(
            colCount,
            listAdapter
        )
        layoutManager.spanSizeLookup = spanSizeLookup
        vb.list.layoutManager = layoutManager
        val itemDecoration = ShopListItemDecoration(
            requireContext(),
            blockSpaceH,
            offsetH
        )
        // The decoration and scroll listener are added on each call. Each view normally gets only
        // one call, from its one-shot pre-draw task.
        vb.list.addItemDecoration(itemDecoration)
        vb.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Skips when hasView reports no view, so late scroll callbacks do not touch the
                // binding.
                if (hasView()) {
                    scrollOffset += dy
                    vb.backgroundPattern.scrollBy(dx, dy)
                }
            }
        })
        vb.list.adapter = listAdapter
        // Without an item animator, notifyChanged updates redraw items in place instead of
        // cross-fading them.
        vb.list.itemAnimator = null

        setupOverScroll()
    }

    override fun getFragmentName() = "CategoryView"

    override val backgroundResId: Int
        get() = ColorResourceIds.wood_bg_color

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        shopRevision = requireArguments().getLong(ARG_SHOP_REVISION, 0L)

        val searchText = requireArguments().getString(ARG_SEARCH_TEXT, null)
        // Read once into a local, because the categoryId property goes back to the arguments on
        // every access.
        val categoryId = categoryId
        type = resolveListType(searchText, categoryId)
        // Ids -3 and -1 get their own promo sources. Every other id, including -2 and -4, counts
        // as CATEGORY.
        val promoSource = when (categoryId) {
            -3 -> PromoSource.WISHES
            -1 -> PromoSource.SEARCH
            else -> PromoSource.CATEGORY
        }
        // The module carries the lifecycle scope and this fragment as the view. The cast throws
        // ClassCastException unless the application implements ShopCategoryComponentFactory.
        val module = ShopCategoryModule(
            lifecycleScope, this, promoSource,
            categoryId, searchText, type, shopRevision
        )
        (requireContext().applicationContext as ShopCategoryComponentFactory)
            .createShopCategoryComponent(module)
            .inject(this)
        // Created in onCreate, so the adapter and its data outlive view recreation, and setupList
        // attaches it to each new list.
        listAdapter = ShopAdapter(requireActivity(), this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = ShopCategoryFragmentBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before the layout task runs, so presenter callbacks can reach listAdapter
        // before the grid exists.
        presenter.attachView(this)

        // add list layout task
        val listMinSpace = getResDimenPixel(DimenResourceIds.shop_list_min_space_h)
        val blockSpace = getResDimenPixel(DimenResourceIds.showcase_block_content_padding_horizontal)
        val itemWidth = getResDimenPixel(DimenResourceIds.package_selector_item_width)

        val listTask = ColumnsLayoutTask(vb.list, this, listMinSpace, blockSpace, itemWidth)
        // The listener runs the task once before the next draw and then removes itself. By then
        // vb.list.width holds a measured value.
        OneShotPreDrawListener.add(vb.list, listTask)
        // Puts the background pattern back at the stored scroll position for a recreated view.
        vb.backgroundPattern.scrollTo(0, scrollOffset)
        setupSearch()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.onViewRestored(isFirstLaunch)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so the presenter is detached once the base view teardown is done.
        presenter.detachView()
    }

    // callbacks

    override fun onClick(model: ShopItem) = presenter.onClickListItem(model)

    override fun onDownloadClick(model: ShopItem) = presenter.onDownloadClick(model)

    override fun onSubscribeClick(model: ShopItem) = presenter.onClickSubscribeItem(model)

    override fun onSendClick(model: ShopItem) = presenter.onSendClick(model)

    override fun onShareClick() = presenter.onShareClick()

    override fun onRestorePurchasesClick() = presenter.onRestorePurchasesClick()

    // CategoryView2 impl

    override fun setData(data: List<ShopItem>, isVip: Boolean, isMoreFreeContentTest: Boolean) {
        listAdapter.setData(data, isVip, isMoreFreeContentTest)
    }

    override fun notifyItemInserted(position: Int) = listAdapter.notifyItemInserted(position)

    override fun updateModel(model: ShopItem) = listAdapter.notifyChanged(model)

    override fun updatePack(packCode: String) = listAdapter.notifyProductChanged(packCode)

    /**
     * The if-expression's result is the value of showIndicator or showContent.
     */
    override fun updateLoadIndicator(visible: Boolean) = if (visible) showIndicator() else showContent()

    override fun updateCoins(promoCode: String) {
        // The search box gets the code and the top bar refreshes only when the activity has a top
        // bar fragment.
        mActivity.topBarFragment?.let {
            vb.search.setText(promoCode)
            it.updateTopBar(true)
        }
    }

    override fun onActivate() {
        //nothing
    }

    override fun onDeactivate() {
        //nothing
    }

    override fun showSearch(searchText: String?) {
        with(vb.search) {
            visibility = View.VISIBLE
            setText(searchText)
            // The search box opens only for non-null text. Null text leaves it visible but closed.
            if (searchText != null) {
                open(false)
            }
        }
    }

    override fun showProductLockHint(item: ShopItem, message: String) {
        // The popup is created once and then reused for later hints.
        if (lockHintView == null) {
            val hintViewBinding = ProductLockHintBinding.inflate(layoutInflater)
            lockHintView = MessagePopupWindow(hintViewBinding)
        }
        lockHintView?.message = message
        val index = listAdapter.getIndex(item)
        // Returns null when the item is not laid out. The message is updated, but no popup is
        // shown.
        val itemView = vb.list.findViewHolderForAdapterPosition(index)
        itemView?.let {
            val hintHalfWidth = getResDimenPixel(DimenResourceIds.product_lock_hint_w) / 2
            val hintOffsetY = getResDimenPixel(DimenResourceIds.product_lock_hint_shadow_t)
            val offsetX = it.itemView.width / 2
            val offsetY = it.itemView.height
            val itemPos = ViewUtils.getViewContentPosition(it.itemView)
            // Centers the hint under the item and lifts it by its shadow. Example: item at (100,
            // 400), 300 wide and 200 high, hint 240 wide, shadow 10 gives x = 100+150-120 = 130
            // and y = 400+200-10 = 590.
            lockHintView?.showAtLocation(
                vb.root, Gravity.TOP or Gravity.LEFT,
                itemPos[0] + offsetX - hintHalfWidth,
                itemPos[1] + offsetY - hintOffsetY
            )
        }
    }

    override fun setupTopBar(topBar: TopBarView) {
        super.setupTopBar(topBar)

        with(topBar) {
            hideNotifications()
            hideSettings()
            showTitle(getResString(StringResourceIds.navigation_tab_shop), true, false)
        }
    }

    override fun setupBgPattern(pattern: String?, withAnimation: Boolean) {
        if (pattern != null) {
            // Picasso loads the pattern asynchronously, and BgPatternTarget's callback fades the
            // view in once the image arrives.
            Picasso.get()
                .load(pattern)
                .into(BgPatternTarget(vb.backgroundPattern) {
                    fadeInView(it, withAnimation)
                })
        } else {
            vb.apply {
                backgroundPattern.setPattern(DrawableResourceIds.shop_bg_pattern)
                fadeInView(backgroundPattern, withAnimation)
            }
        }
    }

    override fun setupBgColor(bgGradient: Gradient?, withAnimation: Boolean) {
        vb.backgroundGradient.let {
            if (bgGradient != null) {
                // parseColor throws IllegalArgumentException when a gradient string cannot be
                // parsed.
                val color1 = Color.parseColor(bgGradient.color1)
                val color2 = Color.parseColor(bgGradient.color2)
                it.setColors(color1, color2)
            } else {
                val defaultColor = defaultBgColor
                // Passing the same colour twice gives a flat background in the type's default
                // colour.
                it.setColors(defaultColor, defaultColor)
            }
            fadeInView(it, withAnimation)
        }
    }

    // private impl

    private fun setupOverScroll() {
        // The overscroll offset sets an absolute pattern offset, unlike the list scroll listener,
        // which scrolls by deltas.
        OverScrollDecoratorHelper
            .setUpOverScroll(vb.list, 0)
            .setOverScrollUpdateListener { _, _, offset ->
                if (hasView()) {
                    vb.backgroundPattern.setScrollOffset(0, offset.toInt())
                }
            }
    }

    private fun setupSearch() {
        vb.search.onSearch = { text ->
            applySearch(text)
        }
        // The margin is recomputed on each inset dispatch, and the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(vb.search) { _, insets ->
            val search = ShopLayoutUtils.calcSearchMargin(requireContext(), insets)
            applySearchMargin(search)
            insets
        }
    }

    private fun applySearchMargin(marginRight: Int) {
        // Cloning the current constraints keeps every other constraint of the root layout and
        // changes only the search box's right margin.
        val constraintSet = ConstraintSet()
        constraintSet.clone(vb.root)
        constraintSet.setMargin(vb.search.id, ConstraintSet.RIGHT, marginRight)
        constraintSet.applyTo(vb.root)
    }

    private fun applySearch(searchText: String) {
        // Purchases are not searched in place: the box is cleared and the presenter is asked to
        // move to category -2 with the text.
        if (type == ShopCategoryType.PURCHASED) {
            vb.search.clear()
            presenter.moveCategorySearch(-2, searchText)
        } else {
            // Re-resolved, so a "MJP" prefix switches the list to PROMO_CODE. This also changes
            // defaultBgColor.
            type = resolveListType(searchText, categoryId)
            vb.search.hideKeyboard()
            presenter.search(categoryId, type, searchText)
        }
    }

    private fun resolveListType(searchText: String?, categoryId: Int): ShopCategoryType =
        if (searchText != null) {
            // Any non-null text takes priority over categoryId. "MJP123" resolves to PROMO_CODE
            // and "cats" to SEARCH.
            if (searchText.startsWith("MJP")) ShopCategoryType.PROMO_CODE else ShopCategoryType.SEARCH
        } else when (categoryId) {
            -3 -> ShopCategoryType.WISH_LIST
            -2 -> ShopCategoryType.PURCHASED
            -4 -> ShopCategoryType.GIFTS
            else -> ShopCategoryType.CATEGORY
        }

    private fun fadeInView(view: View, withAnimation: Boolean) {
        // Returns early when the fragment is not added or the view is already visible, so repeated
        // calls never restart the fade.
        if (!isAdded || view.visibility == View.VISIBLE) {
            return
        }
        view.visibility = View.VISIBLE
        if (withAnimation) {
            view.alpha = 0f
            view.animate()
                .alpha(1f)
                .setDuration(bgShowDuration)
                .start()
        }
    }
}
