/*
 * Shows a recipe event as a full-screen grid list and hands user actions and lifecycle signals to
 * an injected presenter, which answers through the view interfaces this fragment implements.
 * onCreate builds the dependency component from saved state and arguments and injects the
 * presenter. onViewCreated wires the adapter, item decoration, grid layout and scroll listeners,
 * then attaches the view; onDestroyView detaches it. Scroll requests combine a smooth scroller
 * with a one-shot idle listener. Ingredient icon positions are measured from on-screen views and
 * pushed to child fragments that listen for them.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.LinkedHashMap
import app.basket.IngredientIconData
import app.recipe.Recipe
import com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients.MoreIngredientsListener
import com.rentania.utils.AppContext

class RecipeEventMainDialogFragment :
    BaseDialogFragment(),
    RecipeListView,
    MoreIngredientsListener,
    IngredientsView,
    RecipeEventListener2,
    RecipeActionListener {

    private lateinit var binding: RecipeEventMainBinding

    /**
     * Set by inject(this) in onCreate; reading it before that throws
     * UninitializedPropertyAccessException, which is why the adapter lambdas below only touch it
     * when they are invoked.
     */
    lateinit var presenter: RecipeView

    /**
     * Created at construction, before the presenter exists; each row callback reaches the
     * presenter only when it fires.
     */
    private val adapter = RecipeEventAdapter(
        onAddClick = { recipeItem ->
            presenter.showRecipeAdded(recipeItem)
        },
        onRecipeClick = { recipeItem ->
            presenter.onRecipeClicked(recipeItem)
        },
        onRecipeDetailsClick = { recipeItem ->
            presenter.showRecipeDetails(recipeItem)
        },
        onIngredientCreated = { recipeItem, recipeIconData ->
            presenter.showRecipeIcon(recipeItem, recipeIconData)
        },
        onShopItemClick = { shopItem ->
            presenter.showShopItem(shopItem)
        }
    )

    /**
     * Built in onViewCreated; updateRecipeItems reads its recipe bottom spacing to get the
     * vertical pitch between recipes, so it needs the view to exist.
     */
    private lateinit var itemDecoration: RecipeEventItemDecoration

    /**
     * Created in onViewCreated, while smoothScroller is created in onCreate; scrollToPosition
     * needs both.
     */
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var smoothScroller: RecipeEventSmoothScroller

    private fun bindTranslationListener() {
        binding.recipeList.recyclerScrollObservable(0).setUpdateListener { listItem, state, offset ->
            applyTranslation(listItem, state, offset)
        }
    }

    // Moves the header, title and close button together with the list's scroll offset.
    private fun applyTranslation(listItem: ListItemUnused, state: Int, offset: Float) {
        if (isViewAttached()) {
            binding.header.translationY = offset
            binding.title.translationY = offset
            binding.closeButton.translationY = offset
        }
    }

    override fun isFullScreen(): Boolean = true

    override fun setIngredients(ingredients: List<IngredientValue>) {
        presenter.setIngredients(ingredients)
    }

    override fun shouldDimBackground(): Boolean = false

    override fun scrollToPosition(position: Int, onScrollFinished: (() -> Unit)?) {
        // Only completely visible items count, so a target that is partly visible still causes a
        // scroll.
        val firstVisible = gridLayoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisible = gridLayoutManager.findLastCompletelyVisibleItemPosition()
        if (position in firstVisible..lastVisible) {
            onScrollFinished?.invoke()
        } else {
            // The listener is added before the scroll starts, so it catches the IDLE state that
            // ends this scroll and then runs the callback once.
            binding.recipeList.addOnScrollListener(ScrollEndListener(onScrollFinished))
            smoothScroller.targetPosition = position
            gridLayoutManager.startSmoothScroll(smoothScroller)
        }
    }

    override fun updateItem(index: Int, payload: Any?) {
        adapter.refreshItem(index, payload)
    }

    /**
     * Takes the first visible item whose holder is a RecipeViewHolder as a template and reuses its
     * ingredient views' on-screen positions for each updated recipe. first throws
     * NoSuchElementException if no recipe holder is visible, and each updated recipe must have no
     * more ingredients than the template has ingredient views.
     */
    override fun updateRecipeItems(recipeItemsForUpdate: List<RecipeItem>) {
        val firstVisible = gridLayoutManager.findFirstVisibleItemPosition()
        val lastVisible = gridLayoutManager.findLastVisibleItemPosition()

        val recipeEventViewHolder = (firstVisible..lastVisible)
            .map { binding.recipeList.findViewHolderForAdapterPosition(it) }
            .first { it is RecipeEventAdapter.RecipeViewHolder }
            as RecipeEventAdapter.RecipeViewHolder

        // Adapter index of the template recipe, the origin for the offsets below.
        val recipeEventViewHolderPos = adapter.items.indexOf(recipeEventViewHolder.recipeItem)
        val ingredientsCoordinates = recipeEventViewHolder
            .ingredientViews
            .map { ingredientView ->
                ViewLocationUtils.getViewContentPosition(ingredientView.root)
            }

        val ingredientWidth = AppContext.getInstance().getDimensionPixelSize(requireContext(), DimenRes2.recipe_event_main_item_recipe_ing_width)
        val ingredientHeight = AppContext.getInstance().getDimensionPixelSize(requireContext(), DimenRes2.recipe_event_main_item_recipe_ing_height)
        val recipeItemHeight = AppContext.getInstance().getDimensionPixelSize(requireContext(), DimenRes2.recipe_event_main_item_recipe_height)

        // Ingredient icon positions of other recipes are derived from the visible recipe row,
        // shifted by the number of rows between them.
        val recipeVerticalSpace = recipeItemHeight + itemDecoration.getRecipeSpaceBottom()
        // Keyed by ingredient id in insertion order; an id that appears in several updated recipes
        // keeps only the last position written.
        val ingredientViewDataMap = LinkedHashMap<String, IngredientIconData>().apply {
            recipeItemsForUpdate
                .forEach { recipeItem ->
                    val recipeOffset = (adapter.items.indexOf(recipeItem) - recipeEventViewHolderPos) * recipeVerticalSpace
                    recipeItem.ingredients.forEachIndexed { index, item ->
                        put(
                            item.id,
                            IngredientIconData(
                                ingredientsCoordinates[index][0],
                                ingredientsCoordinates[index][1] + recipeOffset,
                                ingredientWidth,
                                ingredientHeight
                            )
                        )
                    }
                }
        }
        // Only direct child fragments that implement IngredientsIconListener receive the map; if
        // there are none, the computed data is dropped.
        val ingredientsIconListeners = childFragmentManager
            .fragments
            .filterIsInstance<IngredientsIconListener>()
        ingredientsIconListeners
            .forEach { ingredientsIconListener ->
                ingredientsIconListener.onIngredientsIconDataReceived(ingredientViewDataMap)
            }
    }

    override fun showLoading() {
        close()
    }

    override fun hideLoading() {
        ToastPresenter.showToast(requireContext(), StringRes.common_error_message)
    }

    override fun onRecipeSelected(recipe: Recipe) {
        presenter.onRecipeSelected(recipe)
    }

    override fun setRefreshing(value: Boolean) {
        binding.loading.root.visibility = if (value) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun showEmptyState() {
        setAccepted2(true)
    }

    /**
     * Replaces the adapter items and shows the header, title, close button and list together.
     */
    override fun showRecipeSection(title: String, recipeEventItems: List<ListItem>) {
        binding.title.text = title
        adapter.items = recipeEventItems
        binding.header.visibility = View.VISIBLE
        binding.title.visibility = View.VISIBLE
        binding.closeButton.visibility = View.VISIBLE
        binding.recipeList.visibility = View.VISIBLE
    }

    override fun onRecipesSold(
        actualRecipeEvent: RecipeEvent,
        vararg soldRecipes: Recipe
    ) {
        presenter.onRecipesSold(actualRecipeEvent, *soldRecipes)
    }

    override fun onRecipeRemoved(recipe: Recipe) {
        presenter.onRecipeRemoved(recipe)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Present only on recreation, because onSaveInstanceState writes it from the presenter; on
        // a first launch initialState is null.
        val state = savedInstanceState?.getSerializable(ARGUMENT_STATE) as? RecipeEventState
        val ingredients = arguments?.getSerializable(ARGUMENT_INGREDIENTS) as? List<IngredientValue>
        // Unlike the two reads above, this cast has no safe form, so the arguments must come from
        // createArguments or onCreate throws.
        val eventAnalyticsFrom = arguments?.getSerializable(EVENT_ANALYTICS_FROM) as EntryPoint
        // The parent fragment must implement RecipeEventMainListener, or this cast throws.
        val listener = parentFragment as RecipeEventMainListener

        (requireContext()
            .applicationContext as RecipeEventComponentProvider)
            .createComponent(
                RecipeEventMainComponent(
                    commonGamePruningComponent = CommonComponentFactory.create(this),
                    initialState = state,
                    ingredientsArgument = ingredients,
                    eventAnalyticsFrom = eventAnalyticsFrom,
                    recipeEventMainListener = listener,
                    fragmentManager = childFragmentManager
                )
            )
            .inject(this)

        // Uses requireContext, so it runs after attachment; the offset read from resources goes to
        // the scroller that scrollToPosition reuses.
        smoothScroller = RecipeEventSmoothScroller(
            requireContext(),
            AppContext.getInstance().getDimensionPixelSize(
                context,
                DimenRes2.recipe_event_main_list_smooth_scroll_offset
            )
        )

        // Registered with recursive set to false, so only direct child fragments are observed;
        // destroying a RecipeEventChildFragment calls the presenter's hideLoading.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentDestroyed(fm, f)
                if (f is RecipeEventChildFragment) {
                    presenter.hideLoading()
                }
            }
        }, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView at the end of onViewCreated.
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate and passed to the component as initialState.
        outState.putSerializable(ARGUMENT_STATE, presenter.getState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spanCount = AppContext.getInstance().getInteger(requireContext(), IntegerRes.recipe_event_main_span_count)

        binding.recipeList.adapter = adapter
        // With no item animator, refreshItem and list replacement redraw without animation.
        binding.recipeList.itemAnimator = null

        val listWidth = AppContext.getInstance()
            .getDimension(requireContext(), DimenRes2.recipe_event_main_list_width)
        val itemWidth = AppContext.getInstance()
            .getDimension(requireContext(), DimenRes2.recipe_event_main_item_width)
        // Example: a 1000 px list and an 800 px item leave 100 px on each side.
        val itemXSpace = (listWidth - itemWidth) / 2
        // Example: a 1000 px list, span count 3 and a 300 px shop item give 1000 / 3 - 300 ≈ 33.3,
        // which toInt below truncates to 33.
        val shopItemSpace = listWidth / spanCount - AppContext.getInstance()
            .getDimension(
                requireContext(),
                DimenRes2.recipe_event_main_item_shop_width
            )

        itemDecoration = RecipeEventItemDecoration(
            spanCount,
            itemXSpace.toInt(),
            AppContext.getInstance()
                .getDimensionPixelSize(
                    requireContext(),
                    DimenRes2.recipe_event_main_item_info_space_bottom
                ),
            AppContext.getInstance()
                .getDimensionPixelSize(
                    requireContext(),
                    DimenRes2.recipe_event_main_item_info_space_top
                ),
            AppContext.getInstance()
                .getDimensionPixelSize(
                    requireContext(),
                    DimenRes2.recipe_event_main_item_recipe_space_bottom
                ),
            AppContext.getInstance()
                .getDimensionPixelSize(
                    requireContext(),
                    DimenRes2.recipe_event_main_item_shop_title_space_top
                ),
            AppContext.getInstance()
                .getDimensionPixelSize(
                    requireContext(),
                    DimenRes2.recipe_event_main_item_shop_space_bottom
                ),
            AppContext.getInstance()
                .getDimensionPixelSize(
                    requireContext(),
                    DimenRes2.recipe_event_main_item_shop_space_h
                ),
            5,
            shopItemSpace.toInt()
        )
        binding.recipeList.addItemDecoration(itemDecoration)

        gridLayoutManager = GridLayoutManager(context, spanCount).apply {
            // Receives the adapter together with the default and shop span sizes read from
            // resources.
            spanSizeLookup = ShopSpanSizeLookup(
                adapter,
                AppContext.getInstance()
                    .getInteger(
                        requireContext(),
                        IntegerRes.recipe_event_main_item_default_span_size
                    ),
                AppContext.getInstance()
                    .getInteger(
                        requireContext(),
                        IntegerRes.recipe_event_main_item_shop_span_size
                    )
            )
        }
        binding.recipeList.layoutManager = gridLayoutManager

        // Reports reaching the end of the list, telling a user drag apart from a programmatic scroll.
        binding.recipeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Set on DRAGGING and cleared on every IDLE, so it covers a single gesture, including
            // any fling that follows the drag.
            private var userScrolling = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        userScrolling = true
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // canScrollVertically(1) is false once the bottom is reached. Example: a
                        // drag followed by a fling goes DRAGGING, SETTLING, IDLE and reports
                        // MANUAL; a smooth scroll from scrollToPosition never drags and reports
                        // AUTO.
                        if (!recyclerView.canScrollVertically(1)) {
                            presenter.onScrollEnd(
                                when (userScrolling) {
                                    true -> {
                                        RefreshMode.MANUAL
                                    }
                                    false -> {
                                        RefreshMode.AUTO
                                    }
                                }
                            )
                        }
                        userScrolling = false
                    }
                }
            }
        })

        bindTranslationListener()
        // Attached only after the adapter, layout manager and decoration are in place, which
        // scrollToPosition and updateRecipeItems depend on.
        presenter.attachView(this)

        binding.closeButton.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        close()
    }

    override fun removeIngredient(id: String) {
        presenter.removeIngredient(id)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = RecipeEventMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getScreenName(): String {
        return "RecipeEventMainDialogFragment"
    }

    override fun onAppear() {
        presenter.onAppear()
    }

    override fun onHide() {
        presenter.onHide()
    }

    /**
     * One-shot listener: on the first IDLE state it removes itself and then runs the callback, so
     * each scrollToPosition call gets its callback at most once. A null callback still removes the
     * listener.
     */
    class ScrollEndListener(
        private val onScrollFinished: (() -> Unit)?
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.removeOnScrollListener(this)
                onScrollFinished?.invoke()
            }
        }
    }

    companion object {

        private const val ARGUMENT_STATE = "state"
        private const val ARGUMENT_INGREDIENTS = "ingredients"
        private const val EVENT_ANALYTICS_FROM = "event_analytics_from"

        /**
         * Builds the arguments that onCreate reads; ingredients may be null, but
         * eventAnalyticsFrom must be present for onCreate's cast.
         */
        fun createArguments(
            ingredients: ArrayList<IngredientValue>?,
            eventAnalyticsFrom: EntryPoint
        ): Bundle {
            return Bundle().apply {
                putSerializable(ARGUMENT_INGREDIENTS, ingredients)
                putSerializable(EVENT_ANALYTICS_FROM, eventAnalyticsFrom)
            }
        }
    }
}
