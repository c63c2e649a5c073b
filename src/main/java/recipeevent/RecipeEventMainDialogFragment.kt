/*
 * A full-screen dialog that shows a recipe event as a grid list and passes user actions and
 * child-screen callbacks to an injected presenter, which drives the screen back through the
 * RecipeEventScreen methods. onCreate builds the DI module from the arguments, the saved state,
 * the parent fragment and the child fragment manager, then injects the presenter. onViewCreated
 * sets up the grid, spacing and scroll tracking before calling attachView, and onDestroyView
 * detaches it. Scroll requests use a shared smooth scroller and a one-shot idle listener. After a
 * scroll, on-screen ingredient icon rectangles are computed and handed to child fragments.
 */
package recipeevent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AdPlacement
import app.basket.IngredientIconData
import app.di.recipeevent.RecipeEventComponent
import app.di.recipeevent3.RecipeEventModule
import app.ingredient.transition.IngredientsListener
import app.recipe.IngredientValue
import app.recipe.Recipe
import app.recipe.RecipeEvent
import app.recipeevent.binding.RecipeEventMainBinding
import app.recipeevent.model.InfoItemBase
import app.recipeevent.model.RecipeItem
import app.recipeevent3.Dimens
import app.recipeevent3.RecipeEventDimens
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients.MoreIngredientsListener
import com.rentania.utils.AppContext
import com.rentania.utils.Toaster
import com.rentania.utils.ViewUtils
import zenvonix.RecipeEventZenvoNixFragment
import zenvonix.RecipeEventZenvoNixListener
import javax.inject.Inject
import ui.sale.SaleListener

class RecipeEventMainDialogFragment :
    BaseDialogFragment(),
    RecipeEventScreen,
    MoreIngredientsListener,
    IngredientsListener,
    SaleListener,
    RecipeEventZenvoNixListener {

    companion object {
        /**
         * The keys must match the ones onCreate reads. The analytics entry is cast there to a
         * non-null AdPlacement, so a fragment created without it throws. The ingredients entry may
         * be null and is then read back as null.
         */
        @JvmStatic
        fun createBundle(
            ingredients: java.util.ArrayList<IngredientValue>?,
            eventAnalyticsFrom: AdPlacement
        ): Bundle {
            val args = Bundle()
            args.putSerializable("ingredients", ingredients)
            args.putSerializable("event_analytics_from", eventAnalyticsFrom)
            return args
        }
    }

    @Inject
    lateinit var presenter: RecipeEventPresenter2
    /**
     * Built before injection. The lambdas read presenter only when an item callback fires, so they
     * rely on the presenter having been injected in onCreate first.
     */
    private val adapter: RecipeEventAdapter = RecipeEventAdapter(
        onRewardInfoClick = { presenter.onRewardInfoClick(it) },
        onMoreIngredientsClick = { presenter.onMoreIngredientsClick(it) },
        onSellRecipeIngredientsClick = { presenter.onSellRecipeIngredients(it) },
        onCompleteClick = { recipeItem, recipeIconData ->
            presenter.onCompleteClick(
                recipeItem,
                recipeIconData
            )
        },
        onBuyClick = { presenter.onBuyClick(it) },
    )
    /**
     * Created in onCreate and reused by every scrollToPosition call, which resets its
     * targetPosition each time.
     */
    private lateinit var smoothScroller: OffsetSmoothScroller
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var vb: RecipeEventMainBinding
    /**
     * Kept as a field because onScrollToRecipesFinished reads its itemRecipeSpaceBottom to get the
     * height of one recipe row.
     */
    private lateinit var itemDecoration: RecipeItemDecoration

    override fun getDialogName(): String =
        "RecipeEventMainDialogFragment"

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = RecipeEventMainBinding.inflate(inflater, container, false)
        return vb.root
    }

    /**
     * Replaces the adapter contents on each call and sets the header, title, close button and list
     * visible. Nothing in this class hides them again.
     */
    override fun show(title: String, recipeEventItems: List<InfoItemBase>) {
        vb.titleView.text = title
        adapter.items = recipeEventItems
        vb.headerView.visibility = View.VISIBLE
        vb.titleView.visibility = View.VISIBLE
        vb.closeButton.visibility = View.VISIBLE
        vb.recyclerView.visibility = View.VISIBLE
    }

    override fun isFullScreen(): Boolean = true

    override fun isBlurEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On first creation this is null. After recreation it holds what onSaveInstanceState
        // stored under the same key.
        val state: RecipeEventState? =
            savedInstanceState?.getSerializable("state") as? RecipeEventState
        val ingredients: List<IngredientValue>? =
            arguments?.getSerializable("ingredients")
                    as? List<IngredientValue>
        val eventAnalyticsFrom: AdPlacement =
            arguments?.getSerializable("event_analytics_from") as AdPlacement
        // The parent fragment must implement RecipeEventEndListener and the application context
        // must implement RecipeEventComponent, otherwise these casts throw.
        val endListener = parentFragment as RecipeEventEndListener
        val component = requireContext().applicationContext as RecipeEventComponent
        // Injection must finish here, before the lifecycle callback below or any adapter click can
        // reach presenter.
        component.createRecipeEventMainComponent(
            RecipeEventModule(
                lifecycleScope,
                state,
                ingredients,
                eventAnalyticsFrom,
                endListener,
                childFragmentManager,
            )
        ).inject(this)

        val offset = AppContext.getInstance()
            .getDimensionPixelSize(context, RecipeEventDimens.recipe_event_main_list_smooth_scroll_offset)
        smoothScroller = OffsetSmoothScroller(requireContext(), offset)
        // With recursive set to false, only direct children of childFragmentManager are observed.
        // The callback is registered in onCreate rather than per view, so it survives view
        // recreation.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDestroyed(
                    fm: FragmentManager,
                    f: Fragment
                ) {
                    super.onFragmentDestroyed(fm, f)
                    if (f is RecipeEventZenvoNixFragment) {
                        presenter.onZenvoNixClosed()
                    }
                }
            }, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spanCount =
            AppContext.getInstance().getInteger(requireContext(), Dimens.recipe_event_main_span_count)
        vb.recyclerView.adapter = adapter
        // Turns off default item animations, so adapter updates are drawn without them.
        vb.recyclerView.itemAnimator = null
        val listWidth =
            AppContext.getInstance().getDimension(requireContext(), RecipeEventDimens.recipe_event_main_list_width)
        val itemWidth =
            AppContext.getInstance().getDimension(requireContext(), RecipeEventDimens.recipe_event_main_item_width)
        // Centres the item horizontally. For example, a list width of 1000 and an item width of
        // 800 leave 100 on each side.
        val sideSpace = (listWidth - itemWidth) / 2
        val itemShopWidth =
            AppContext.getInstance().getDimension(requireContext(), RecipeEventDimens.recipe_event_main_item_shop_width)
        // The empty space per shop cell is the span width minus the shop item width. For example,
        // with a width of 1000 and 4 spans, each span is 250, and a 200-wide shop item leaves 50.
        val spanWidth = listWidth / spanCount
        val shopSpaceH = spanWidth - itemShopWidth
        itemDecoration = RecipeItemDecoration(
            spanCount = spanCount,
            itemEdgeSpaceH = sideSpace.toInt(),
            itemInfoSpaceBottom = AppContext.getInstance()
                .getDimensionPixelSize(requireContext(), RecipeEventDimens.recipe_event_main_item_info_space_bottom),
            itemInfoSpaceTop = AppContext.getInstance()
                .getDimensionPixelSize(requireContext(), RecipeEventDimens.recipe_event_main_item_info_space_top),
            itemRecipeSpaceBottom = AppContext.getInstance()
                .getDimensionPixelSize(requireContext(), RecipeEventDimens.recipe_event_main_item_recipe_space_bottom),
            itemShopTitleSpaceTop = AppContext.getInstance()
                .getDimensionPixelSize(requireContext(), RecipeEventDimens.recipe_event_main_item_shop_title_space_top),
            itemShopSpaceBottom = AppContext.getInstance()
                .getDimensionPixelSize(requireContext(), RecipeEventDimens.recipe_event_main_item_shop_space_bottom),
            itemShopSpaceH = AppContext.getInstance()
                .getDimensionPixelSize(requireContext(), RecipeEventDimens.recipe_event_main_item_shop_space_h),
            itemShopFirstItemIndex = 5,
            itemShopCellEmptySpace = shopSpaceH.toInt()
        )
        vb.recyclerView.addItemDecoration(itemDecoration)
        val layoutManager = GridLayoutManager(context, spanCount)
        // Decides per item how many of spanCount columns it occupies, using the default or the
        // shop span size.
        val spanSizeLookup =
            RecipeSpanSizeLookup(
                adapter = adapter,
                defaultSpanSize = AppContext.getInstance()
                    .getInteger(requireContext(), Dimens.recipe_event_main_item_default_span_size),
                shopSpanSize = AppContext.getInstance()
                    .getInteger(requireContext(), Dimens.recipe_event_main_item_shop_span_size)
            )
        layoutManager.spanSizeLookup = spanSizeLookup
        gridLayoutManager = layoutManager
        vb.recyclerView.layoutManager = gridLayoutManager
        // Tells user drags apart from programmatic scrolls. The flag is set on DRAGGING and
        // cleared on every IDLE. When an idle list can no longer scroll down, the bottom is
        // reported as MANUAL if a drag began since the last idle, otherwise as AUTO, such as after
        // scrollToPosition. It is reported again on each idle at the bottom.
        vb.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var isManualScroll = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isManualScroll = true
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (!recyclerView.canScrollVertically(1)) {
                            presenter.onScrollToBottom(if (isManualScroll) ScrollType.MANUAL else ScrollType.AUTO)
                        }
                        isManualScroll = false
                    }
                }
            }
        })
        setupOverScroll()
        // Called only after the adapter, the decoration and gridLayoutManager are set. The
        // presenter may call show or scrollToPosition right away, and scrollToPosition needs
        // gridLayoutManager.
        presenter.attachView(this)
        vb.closeButton.setOnClickListener {
            close()
        }
    }

    private fun setupOverScroll() {
        // The over-scroll offset is applied to the header, title and close button, so they move
        // together with the stretched list.
        val overScrollDecorAdapter = me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(
            vb.recyclerView, 0
        )
        overScrollDecorAdapter.setOverScrollUpdateListener { _, _, offset ->
            if (!hasView()) return@setOverScrollUpdateListener
            vb.headerView.translationY = offset
            vb.titleView.translationY = offset
            vb.closeButton.translationY = offset
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated. The presenter itself stays injected across view
        // recreation.
        presenter.detachView()
    }

    override fun setLoadingVisible(value: Boolean) {
        vb.loadingLayout.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    override val isLoadingVisible: Boolean get() = vb.loadingLayout.root.isVisible

    /**
     * When the target is already completely visible, the callback runs at once and no scroll
     * starts. On an empty list both bounds are NO_POSITION. Otherwise a one-shot listener is
     * added, which runs the callback at the next idle state.
     */
    override fun scrollToPosition(position: Int, onScrollFinished: (() -> Unit)?) {
        val firstVisiblePosition: Int = gridLayoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisiblePosition: Int = gridLayoutManager.findLastCompletelyVisibleItemPosition()
        if (position in firstVisiblePosition..lastVisiblePosition) {
            onScrollFinished?.invoke()
            return
        }
        vb.recyclerView.addOnScrollListener(ScrollFinishListener(onScrollFinished))
        smoothScroller.targetPosition = position
        gridLayoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * Uses the first visible RecipeViewHolder as a reference and records the on-screen position of
     * each of its ingredient views. Every other recipe reuses those x values and shifts y by one
     * recipe row height per adapter index of difference. For example, with the reference at index
     * 3, an ingredient y of 400 and a row height of 300, the recipe at index 5 gets y = 400 +
     * 2·300 = 1000.
     */
    override fun onScrollToRecipesFinished(recipeItemsForUpdate: List<RecipeItem>) {
        val first = gridLayoutManager.findFirstVisibleItemPosition()
        val last = gridLayoutManager.findLastVisibleItemPosition()
        val viewHolders = (first..last).map { position ->
            vb.recyclerView.findViewHolderForAdapterPosition(position)
        }
        // Null holders fail the type check. If no recipe holder is visible, first() throws
        // NoSuchElementException.
        val holder = viewHolders.first { it is RecipeEventAdapter.RecipeViewHolder }
        val holderAdapterPosition = adapter.items.indexOf((holder as RecipeEventAdapter.RecipeViewHolder).recipeItem)
        val firstRecipeIngredientsViewContentPosition = mutableListOf<IntArray>()
        holder.ingredientViews.forEach {
            firstRecipeIngredientsViewContentPosition.add(
                ViewUtils.getViewContentPosition(
                    it.root
                )
            )
        }
        val ingredientWidth =
            AppContext.getInstance().getDimensionPixelSize(
                requireContext(),
                RecipeEventDimens.recipe_event_main_item_recipe_ing_width
            )
        val ingredientHeight =
            AppContext.getInstance().getDimensionPixelSize(
                requireContext(),
                RecipeEventDimens.recipe_event_main_item_recipe_ing_height
            )
        val itemRecipeHeight =
            AppContext.getInstance().getDimensionPixelSize(
                requireContext(),
                RecipeEventDimens.recipe_event_main_item_recipe_height
            )
        val recipeHeight = itemRecipeHeight + itemDecoration.itemRecipeSpaceBottom
        val ingredientsIconData = mutableMapOf<String, IngredientIconData>()
        recipeItemsForUpdate.forEach { recipeItem ->
            val position = adapter.items.indexOf(recipeItem)
            // Ingredient i takes its x and y from the reference recipe's i-th ingredient view, so
            // no recipe may have more ingredients than the reference holder. Entries are keyed by
            // ingredient id, and a repeated id keeps the last value written.
            recipeItem.ingredients.forEachIndexed { i, recipeIngredientItem ->
                ingredientsIconData[recipeIngredientItem.id] =
                    IngredientIconData(
                        x = firstRecipeIngredientsViewContentPosition[i][0],
                        y = firstRecipeIngredientsViewContentPosition[i][1] + recipeHeight * (position - holderAdapterPosition),
                        w = ingredientWidth,
                        h = ingredientHeight,
                    )
            }
        }
        // The same map goes to every current child fragment that implements
        // IngredientsIconListener.
        childFragmentManager.fragments.filterIsInstance<IngredientsIconListener>().forEach {
            it.onIngredientsIconDataReady(ingredientsIconData)
        }
    }

    override fun onUpdateItem(index: Int, payload: Any?) {
        // Passes the payload to the adapter for a partial update of that one item.
        adapter.updateItem(index, payload)
    }

    override fun onSolvePuzzleClick() {
        presenter.onSolvePuzzleClick()
    }

    override fun onBuyInShopClick() {
        presenter.onBuyInShopClick()
    }

    override fun showError() {
        Toaster.shortToast.show(requireContext(), StringResourceIds.common_error_message)
    }

    /**
     * Removes itself at the first idle state, so the callback runs at most once per
     * scrollToPosition call. It still removes itself when the callback is null.
     */
    class ScrollFinishListener(private val onScrollFinished: (() -> Unit)?) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.removeOnScrollListener(this)
                onScrollFinished?.invoke()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the presenter state that onCreate passes back into RecipeEventModule when the
        // dialog is recreated.
        outState.putSerializable("state", presenter.state)
    }

    override fun onIngredientFlyEnd(id: String) {
        presenter.onIngredientFlyEnd(id)
    }

    override fun exit() {
        close()
    }

    override fun accept() {
        // Marks the dialog action as accepted through the base class and does not close the dialog
        // itself.
        setActionAccepted(true)
    }

    override fun onGetIngredients(ingredients: List<IngredientValue>) {
        presenter.onGetIngredients(ingredients)
    }

    override fun onSellSuccess(actualRecipeEvent: RecipeEvent, vararg soldRecipes: Recipe) {
        // The spread operator passes the vararg recipes on to the presenter unchanged.
        presenter.onSellSuccess(actualRecipeEvent, *soldRecipes)
    }

    override fun onCompleteAnimationStart(recipe: Recipe) {
        presenter.onCompleteAnimationStart(recipe)
    }

    override fun onCompleteAnimationEnd(recipe: Recipe) {
        presenter.onCompleteAnimationEnd(recipe)
    }
}
