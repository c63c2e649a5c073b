/*
 * Shows a shop list for one category, search, promo code, wish list, purchase list, gift list or
 * block screen, chosen from the fragment arguments. onCreate reads those arguments, derives the
 * category type and screen section, builds a component that injects the presenter, and creates the
 * adapter with this fragment as its model observer. Adapter events are forwarded to the presenter,
 * and the presenter calls back through the ShopCategoryView methods to set items, backgrounds,
 * search text and lock hints. Once the list has a width, ColumnUpdater computes the column count
 * and setupGrid configures the RecyclerView. List scrolling and overscroll move the background
 * pattern along with the content.
 */
package com.jaldavo.sdk.internal

import shop.ui.binding.ShopCategoryFragmentBinding
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.shop.category.navigation.BlockNavArgs
import app.ui.binding3.ProductLockHintBinding
import com.squareup.picasso.Picasso
import javax.inject.Inject
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import app.puzzleshop.SpaceItemDecoration
import app.puzzle.model.Gradient

class CategoryFragment : BaseFragment(), ShopCategoryView, ModelObserver {

    /**
     * Assigned by component.inject in onCreate; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: CategorySearchView

    /**
     * Assigned in createContentView, so every method using it needs the view to exist.
     */
    private lateinit var binding: ShopCategoryFragmentBinding

    private lateinit var listAdapter: PackAdapter

    /**
     * Lazy so the resource is read only at the first fade, when the fragment is attached.
     */
    private val showContentDuration by lazy { ResourceUtils.getLong(this, R.integer.shop_bg_show_duration) }

    /**
     * Read from the arguments in onCreate; 0 when createArgs was given a null revision and left
     * the key out.
     */
    private var shopRevision: Long = 0
    /**
     * Sum of vertical list scroll while the shop is shown; reapplied to the pattern in
     * onViewCreated so a recreated view starts at the same pattern position.
     */
    private var scrollOffset: Int = 0
    /**
     * Set in onCreate and recomputed by applySearch for every type except PURCHASED.
     */
    private lateinit var type: CategoryType
    /**
     * Created on the first showLockHint call and reused afterwards.
     */
    private var lockHint: HintPopup? = null

    /**
     * Read from the arguments on each access; -1 when absent. Negative ids select special lists in
     * getType.
     */
    private val categoryId: Int
        get() = requireArguments().getInt("category", -1)

    /**
     * Returns the resolved color value from ResourceUtils.getColor, not a resource id; it serves
     * as the solid fallback for the gradient.
     */
    private val backgroundResId: Int
        get() {
            val backgroundRes = when (type) {
                CategoryType.WISH_LIST -> R.color.shop_wishlist_bg
                CategoryType.PURCHASED -> R.color.shop_purchases_bg
                CategoryType.GIFTS -> R.color.shop_gifts_bg
                CategoryType.CATEGORY -> R.color.shop_category_bg
                CategoryType.SEARCH -> R.color.shop_search_bg
                CategoryType.PROMO_CODE -> R.color.shop_search_bg
                CategoryType.BLOCK -> R.color.shop_category_screen_block_bg
            }
            return ResourceUtils.getColor(backgroundRes)
        }

    override fun onClear() {
        presenter.onClear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shopRevision = requireArguments().getLong("shop_revision_key", 0)
        val searchText = requireArguments().getString("search_text", null)
        val categoryId = this.categoryId
        type = getType(searchText, categoryId)
        // Only -3 and -1 get their own section. Other special ids fall to CATEGORY, so -2 gives
        // type PURCHASED but section CATEGORY.
        val screenSection = when (categoryId) {
            -3 -> ScreenSection.WISHES
            -1 -> ScreenSection.SEARCH
            else -> ScreenSection.CATEGORY
        }
        // Null when createArgs received no block arguments.
        val blockNavArgs = requireArguments().getParcelable<BlockNavArgs>("block_id_key")
        val scope = ComponentFactory2.createScope(this)
        val args = CategoryPresenterArgs(
            scope = scope,
            view = this,
            screenSection = screenSection,
            categoryId = categoryId,
            searchText = searchText,
            type = type,
            shopRevision = shopRevision,
            blockNavArgs = blockNavArgs
        )
        // The application context must implement ModuleComponentFactory, otherwise this cast
        // throws ClassCastException.
        val component = (requireContext().applicationContext as ModuleComponentFactory)
            .createComponent(args)
        component.inject(this)
        // Created after injection; passing this makes the adapter's model callbacks reach the
        // overrides below, which delegate to the presenter.
        listAdapter = PackAdapter(fragmentActivity, this)
    }

    override fun onModelChanged(model: ShopItem) {
        presenter.onItemSelected(model)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ShopCategoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.wood_bg_color
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter holds the view only while it
        // exists.
        presenter.detachView()
    }

    override fun setBackgroundGradient(bgGradient: Gradient?, withAnimation: Boolean) {
        // Color.parseColor throws IllegalArgumentException on a malformed color string. A null
        // gradient falls back to a single color used for both ends.
        bgGradient?.let {
            binding.backgroundGradient.setColors(Color.parseColor(it.startColor), Color.parseColor(it.endColor))
        } ?: run {
            val color = backgroundResId
            binding.backgroundGradient.setColors(color, color)
        }
        // fadeInView does nothing once the view is visible, so repeated calls do not replay the
        // fade.
        fadeInView(binding.backgroundGradient, withAnimation)
    }

    override fun setBackgroundPattern(pattern: String?, withAnimation: Boolean) {
        if (pattern != null) {
            // The callback fades in its receiver view after Picasso delivers the bitmap.
            val target = PatternBitmapTarget(binding.backgroundPattern) {
                fadeInView(this, withAnimation)
            }
            Picasso.get().load(pattern).into(target)
        } else {
            // Without a pattern URL the bundled drawable is shown immediately.
            with(binding.backgroundPattern) {
                setPattern(R.drawable.shop_bg_pattern)
                fadeInView(this, withAnimation)
            }
        }
    }

    override fun showLockHint(model: ShopItem, message: String) {
        if (lockHint == null) {
            lockHint = HintPopup(ProductLockHintBinding.inflate(layoutInflater))
        }
        // The text is updated even when the hint is not shown below.
        lockHint?.setText(message)
        val position = listAdapter.indexOfItem(model)
        val holder = binding.list.findViewHolderForAdapterPosition(position)
        // A null holder (item not laid out on screen) means no popup is shown.
        if (holder != null) {
            // Half the hint width, subtracted from the item centre so the popup is centred on the
            // item.
            val hintWith = ResourceUtils.getDimenPixelSize(
                this,
                R.dimen.product_lock_hint_w
            ) / 2
            val hintArrow = ResourceUtils.getDimenPixelSize(
                this,
                R.dimen.product_lock_hint_shadow_t
            )
            // Example: item at screen x 100 with width 200 and hint width 160 gives x = 100 + 100
            // - 80 = 120. Item top 300, height 150 and arrow 10 gives y = 440, so the arrow
            // overlaps the item's bottom edge.
            val sx = holder.itemView.width / 2
            val sy = holder.itemView.height
            ViewLocationUtils.locationOnScreen(holder.itemView).let { pair ->
                lockHint?.showAtLocation(
                    binding.root,
                    Gravity.TOP or Gravity.LEFT,
                    pair[0] + sx - hintWith,
                    pair[1] + sy - hintArrow
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        val minSpace = ResourceUtils.getDimenPixelSize(
            this,
            R.dimen.shop_list_min_space_h
        )
        val blockPadding = ResourceUtils.getDimenPixelSize(
            this,
            R.dimen.showcase_block_content_padding_horizontal
        )
        val itemWidth = ResourceUtils.getDimenPixelSize(
            this,
            R.dimen.package_selector_item_width
        )
        // setupGrid reads the list width, so column setup is left to ColumnUpdater once layout has
        // happened rather than done here.
        LayoutWatcher.add(binding.list, ColumnUpdater(binding.list, this, minSpace, blockPadding, itemWidth))
        // Restores the pattern offset accumulated before the view was recreated.
        binding.backgroundPattern.scrollTo(0, scrollOffset)
        setupSearchAndInsets()
    }

    override fun setupTopBar(topBar: TopBarPresenter2) {
        super.setupTopBar(topBar)
        topBar.syncState()
        topBar.hideGroupButton()
        presenter.onTopBarReady()
    }

    override fun onModelBound(model: ShopItem) {
        presenter.onModelBound(model)
    }

    override fun setItems(data: List<ShopItem>, isVip: Boolean, isMoreFreeContentTest: Boolean) {
        listAdapter.setItems(data, isVip, isMoreFreeContentTest)
    }

    override fun onModelLoaded(model: ShopItem) {
        presenter.onModelLoaded(model)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreState(savedInstanceState)
    }

    override fun onReset() {
        presenter.onReset()
    }

    override fun setVisibleToUser(visible: Boolean) {
        if (visible) {
            showContent()
        } else {
            hideContent()
        }
    }

    override fun getScreenName(): String {
        return "CategoryView"
    }

    override fun showSearch(text: String?) {
        with(binding.search) {
            visibility = View.VISIBLE
            setText(text)
            // The search is opened only when there is text to show.
            text?.let { open(false) }
        }
    }

    override fun openSearch(text: String) {
        topBarPresenter().setTitle(text, true, false)
    }

    override fun onItemUpdated(model: ShopItem) {
        listAdapter.refreshItem(model)
    }

    override fun onPackUnlocked(packCode: String) {
        listAdapter.refreshPack(packCode)
    }

    override fun onItemDownload(model: ShopItem) {
        presenter.onDownloadClick(model)
    }

    override fun onEnterAnimationStart() = Unit

    override fun onExitAnimationEnd() = Unit

    override fun showPromoCode(promoCode: String) {
        // Promo text is set only when a top bar presenter is available.
        topBarPresenter()?.let {
            binding.search.setText(promoCode)
            it.updateView(true)
        }
    }

    private fun setupSearchAndInsets() {
        with(binding.search) {
            setOnSearch { text -> onSearchTextChanged(text) }
            InsetsHelper.setOnApplyWindowInsetsListener(this) { v, insets ->
                onApplyInsets(v, insets)
            }
        }
    }

    /**
     * Search text wins over the category id. Any text containing "MJP" is a promo code, so "xMJP1"
     * gives PROMO_CODE, "cats" gives SEARCH, and a null text with -4 gives GIFTS.
     */
    private fun getType(searchText: String?, categoryId: Int) =
        if (searchText != null) {
            if (searchText.contains("MJP")) CategoryType.PROMO_CODE else CategoryType.SEARCH
        } else {
            when (categoryId) {
                -3 -> CategoryType.WISH_LIST
                -2 -> CategoryType.PURCHASED
                -4 -> CategoryType.GIFTS
                -5 -> CategoryType.BLOCK
                else -> CategoryType.CATEGORY
            }
        }

    private fun onSearchTextChanged(text: String) {
        applySearch(text)
    }

    /**
     * The insets are returned unchanged; only the search view's right margin is adjusted.
     */
    private fun onApplyInsets(v: View, insets: WindowInsetsState): WindowInsetsState {
        val context = requireContext()
        val searchMargin = LayoutHelper.calculateMargin(context, insets)
        applyListMargin(searchMargin)
        return insets
    }

    private fun applyListMargin(searchMargin: Int) {
        // Cloning from the root requires the root to be a ConstraintLayout; the edited set is
        // applied back to it.
        val set = ConstraintSet()
        set.clone(binding.root)
        set.setMargin(binding.search.id, ConstraintSet.RIGHT, searchMargin)
        set.applyTo(binding.root)
    }

    private fun applySearch(searchText: String?) {
        // Purchased lists keep their type: the search box is cleared and the presenter reopens
        // category -2 filtered by the text.
        if (type == CategoryType.PURCHASED) {
            with(binding.search) { clear() }
            // -2 is the purchased category id
            presenter.openCategory(-2, searchText)
        } else {
            // The only caller passes non-null text, so the type becomes SEARCH or PROMO_CODE here.
            type = getType(searchText, categoryId)
            with(binding.search) {
                hideKeyboard()
                presenter.loadCategory(categoryId, type, searchText)
            }
        }
    }

    /**
     * Example: list width 1080, padding 24, item width 300 and 3 columns gives gridCount 48,
     * marginH 948, smallSpace 16 and side padding (1080 - 948) / 2 = 66. count must be positive,
     * or the division throws ArithmeticException.
     */
    private fun setupGrid(
        count: Int,
        itemWidth: Int,
        blockSpaceH: Int
    ) {
        val gridCount = blockSpaceH * 2
        val marginH = gridCount + itemWidth * count
        val smallSpace = gridCount / count
        val offsetH = (binding.list.width - marginH) / 2

        binding.list.setPadding(
            offsetH,
            binding.list.paddingTop,
            offsetH,
            binding.list.paddingBottom
        )
        val manager = GridLayoutManager(context, count)
        // The span lookup consults the adapter, so block rows can span differently from single
        // items.
        manager.spanSizeLookup = BlockSpanSizeLookup(count, listAdapter)
        binding.list.layoutManager = manager
        binding.list.addItemDecoration(
            SpaceItemDecoration(
                requireContext(),
                blockSpaceH,
                smallSpace
            )
        )
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // While the shop is hidden, scrolling neither moves the pattern nor changes
                // scrollOffset, so the two stay in step.
                if (!isShopShown) return
                scrollOffset += dy
                binding.backgroundPattern.scrollBy(dx, dy)
            }
        })
        binding.list.adapter = listAdapter
        // With no item animator, refreshItem and refreshPack updates appear without change
        // animations.
        binding.list.itemAnimator = null
        bindScrollListener()
    }

    private fun bindScrollListener() {
        // Overscroll values are applied as an absolute pattern offset, separate from the
        // accumulated scrollOffset.
        OverScrollHelper.setUpOverScroll(binding.list, 0)
            .setOverScrollUpdateListener { _, _, value ->
                onScrollOffsetChanged(value)
            }
    }

    private fun onScrollOffsetChanged(value: Float) {
        if (isShopShown) {
            binding.backgroundPattern.setScrollOffset(0, value.toInt())
        }
    }

    private fun fadeInView(view: View, withAnimation: Boolean) {
        // isAdded avoids touching a detached fragment. An already visible view is left as is.
        if (isAdded && view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE

            // Without animation the view becomes visible at whatever alpha it already has.
            if (withAnimation) {
                view.alpha = 0f
                view.animate()
                    .alpha(1f)
                    .setDuration(showContentDuration)
                    .start()
            }
        }
    }

    /**
     * Runs the column calculation on the current list and rebuilds the grid with the resulting
     * count.
     */
    private class ColumnUpdater(
        private val view: View,
        private val fragment: CategoryFragment,
        private val minSpace: Int,
        private val blockPadding: Int,
        private val itemWidth: Int
    ) : Runnable {

        override fun run() {
            val columnCount = LayoutHelper.calculateColumns(
                fragment.binding.list, minSpace, blockPadding, itemWidth
            )
            fragment.setupGrid(columnCount, itemWidth, blockPadding)
        }
    }

    companion object {

        /**
         * The keys match those read in onCreate. A null revision is left out and reads as 0; a
         * null search text is stored and reads back as null.
         */
        fun createArgs(
            categoryId: Int,
            searchText: String?,
            shopRevision: Long?,
            blockNavArgs: BlockNavArgs?
        ): Bundle =
            Bundle().apply {
                putInt("category", categoryId)
                putString("search_text", searchText)
                if (shopRevision != null) {
                    putLong("shop_revision_key", shopRevision)
                }
                if (blockNavArgs != null) {
                    putParcelable("block_id_key", blockNavArgs)
                }
            }
    }
}
