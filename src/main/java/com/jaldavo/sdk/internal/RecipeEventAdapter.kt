/*
 * Renders a recipe event screen as a RecyclerView list that mixes four row kinds: an event header
 * with a countdown, recipe cards with up to four ingredient slots, empty spacer rows, and basket
 * shop offers. Assigning items redraws every row. getItemViewType maps each item's class to a view
 * type constant, and onCreateViewHolder inflates the matching binding and hands the click
 * callbacks to the holder. Binding always goes through the payload overload, so refreshItem can
 * redraw one recipe row or only some of its ingredient slots. Holders are recycled, so each bind
 * sets every visibility, image and listener again instead of relying on the layout's defaults.
 */
package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import java.util.Locale
import app.basket.RecipeIconData
import app.recipeevent.model.InfoItem
import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.utils.AppContext

/**
 * The five callbacks are not called by the adapter itself. The four recipe ones go to every
 * RecipeViewHolder and onBuyClick goes to every ShopViewHolder when the holder is created.
 */
class RecipeEventAdapter(
    private val onRewardInfoClick: (RecipeItem) -> Unit,
    private val onMoreIngredientsClick: (RecipeItem) -> Unit,
    private val onSellRecipeIngredientsClick: (RecipeItem) -> Unit,
    private val onCompleteClick: (RecipeItem, RecipeIconData) -> Unit,
    private val onBuyClick: (BasketItem) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each assignment replaces the whole list and calls notifyDataSetChanged, so every visible row
     * is rebound with an empty payload list and there are no per-row animations. The lint
     * suppression only silences the warning about that call. Elements must be InfoItem,
     * RecipeItem, SpacerItem or BasketItem, otherwise getItemViewType throws.
     */
    var items: List<SerializableMarker> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    /**
     * Chooses by the runtime class of the element. Any other SerializableMarker subtype throws
     * IllegalArgumentException as soon as RecyclerView asks for its view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is InfoItem -> ITEM_TYPE_INFO
            is RecipeItem -> ITEM_TYPE_RECIPE
            is SpacerItem -> ITEM_TYPE_SPACER
            is BasketItem -> ITEM_TYPE_SHOP
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Passes the payload to RecyclerView. It reaches onBindViewHolder in the payloads list for
     * that position. Passing an IngredientPayload for a recipe row redraws only that slot, while a
     * null payload arrives as an empty list and rebinds the whole row.
     */
    fun refreshItem(index: Int, payload: Any?) {
        notifyItemChanged(index, payload)
    }

    /**
     * Each view type gets its own holder class, and inflation uses attachToRoot false as
     * RecyclerView requires. An unknown view type throws, which can only happen if the constants
     * and getItemViewType disagree.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TYPE_INFO -> {
                ItemInfoViewHolder(
                    ItemInfoBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }

            ITEM_TYPE_RECIPE -> {
                RecipeViewHolder(
                    RecipeItemBinding.inflate(inflater, parent, false),
                    onRewardInfoClick,
                    onMoreIngredientsClick,
                    onSellRecipeIngredientsClick,
                    onCompleteClick
                )
            }

            ITEM_TYPE_SPACER -> {
                SpacerViewHolder(
                    SpacerBinding.inflate(inflater, parent, false)
                )
            }

            ITEM_TYPE_SHOP -> {
                ShopViewHolder(ShopItemBinding.inflate(inflater, parent, false), onBuyClick)
            }

            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Left empty because RecyclerView calls the payload overload below for every bind. This
     * override exists only because the two-argument form is abstract.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The casts rely on RecyclerView giving each position a holder created for that position's
        // view type. SpacerItem has no branch because SpacerViewHolder has nothing to bind.
        when (val item = items[position]) {
            is InfoItem -> {
                (holder as ItemInfoViewHolder).bind(item)
            }

            is RecipeItem -> {
                (holder as RecipeViewHolder).bind(item, payloads)
            }

            is BasketItem -> {
                (holder as ShopViewHolder).bind(item)
            }
        }
    }

    /**
     * Header row. It starts the countdown from the item's finish time, loads the event icon with
     * Picasso and sets the title. It registers no click listener.
     */
    class ItemInfoViewHolder(private val binding: ItemInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(infoItem: InfoItem) {
            // Set end time
            binding.timer.startWithTimeLeft(infoItem.finishTime)
            // Set Event Icon
            Picasso.get().load(infoItem.eventIcon).into(binding.icon)
            binding.title.text = infoItem.title
        }
    }

    class SpacerViewHolder(vb: SpacerBinding) : RecyclerView.ViewHolder(vb.root)

    /**
     * One basket offer. bind fills the price, icons, description, background, tier badge, info tag
     * and sale label from a BasketItem, and wires the whole card to onBuyClick.
     */
    class ShopViewHolder(
        private val binding: ShopItemBinding,
        private val onBuyClick: (BasketItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A null background falls back to the generic popup gradient, so a recycled card never
         * keeps the previous offer's colour.
         */
        private fun bindBackground(shopItem: BasketItem) {
            binding.bg.apply {
                when(shopItem.background) {
                    ThemeColor.BLUE -> setImageResource(EventDrawableRes.recipe_event_main_item_shop_blue_bg)
                    ThemeColor.YELLOW -> setImageResource(EventDrawableRes.recipe_event_main_item_shop_yellow_bg)
                    ThemeColor.RED -> setImageResource(EventDrawableRes.recipe_event_main_item_shop_red_bg)
                    null -> setImageResource(DrawableRes.popup_bg_gradient)
                }
            }
        }

        private fun bindIcons(shopItem: BasketItem) {
            Picasso.get().load(shopItem.basketPresentation.topIcon).into(binding.iconTop)
            Picasso.get().load(shopItem.basketPresentation.bottomIcon).into(binding.iconBottom)
            // A sale uses a separate top margin for the bottom icon, so the icon moves when the
            // sale label is shown.
            val dimenRes = if (shopItem.sale == null) {
                AppContext.getInstance().getDimensionPixelSize(
                    binding.root.context,
                    DimenRes.recipe_event_main_item_shop_icon_bottom_margin_top
                )
            } else {
                AppContext.getInstance().getDimensionPixelSize(
                    binding.root.context,
                    DimenRes.recipe_event_main_item_shop_icon_bottom_sale_margin_top
                )
            }
            // Clones the root's current constraints, changes only the icon's top margin and
            // applies them back. bindPriceText clones again afterwards, so that second clone keeps
            // this margin.
            ConstraintSet().apply {
                clone(binding.root)
                setMargin(ViewIdRes.icon_bottom, ConstraintSet.TOP, dimenRes)
                applyTo(binding.root)
            }
        }

        /**
         * Each tier loads its own badge drawable and shows the badge. Null hides it, which clears
         * a badge left over from a recycled row.
         */
        private fun bindBadge(shopItem: BasketItem) {
            when (shopItem.indexBadge) {
                Tier.FIRST -> {
                    binding.badge.apply {
                        Picasso.get()
                            .load(EventDrawableRes.recipe_event_main_item_shop_badge_1)
                            .into(this)
                        visibility = View.VISIBLE
                    }
                }

                Tier.SECOND -> {
                    binding.badge.apply {
                        Picasso.get()
                            .load(EventDrawableRes.recipe_event_main_item_shop_badge_2)
                            .into(this)
                        visibility = View.VISIBLE
                    }
                }

                Tier.THIRD -> {
                    binding.badge.apply {
                        Picasso.get()
                            .load(EventDrawableRes.recipe_event_main_item_shop_badge_3)
                            .into(this)
                        visibility = View.VISIBLE
                    }
                }

                null -> binding.badge.visibility = View.GONE
            }
        }

        /**
         * Same pattern as bindBadge: a known BadgeKind loads its drawable and shows the tag, and
         * null sets it to GONE.
         */
        private fun bindTag(shopItem: BasketItem) {
            when (shopItem.infoBadge) {
                BadgeKind.MOST_POPULAR -> {
                    binding.tag.apply {
                        Picasso.get()
                            .load(EventDrawableRes.recipe_event_main_item_shop_most_popular)
                            .into(this)
                        visibility = View.VISIBLE
                    }
                }

                BadgeKind.BEST_PRICE -> {
                    binding.tag.apply {
                        Picasso.get()
                            .load(EventDrawableRes.recipe_event_main_item_shop_best_price)
                            .into(this)
                        visibility = View.VISIBLE
                    }
                }

                null -> binding.tag.visibility = View.GONE
            }
        }

        /**
         * The description is a format string filled with the ingredient amount and the recipe
         * index.
         */
        private fun bindPriceText(shopItem: BasketItem) {
            binding.name.text = StringUtilsKt.formatWithArgs(
                shopItem.description,
                shopItem.ingredientsAmount,
                shopItem.recipeIndex,
            )
            // Anchors the bottom of the name to the top of the buy button when there is no sale,
            // or to the sale background when there is one. The margin is zero, which keeps the
            // text just above whichever view is showing.
            ConstraintSet().apply {
                clone(binding.root)
                connect(
                    CardIds.name,
                    ConstraintSet.BOTTOM,
                    if (shopItem.sale == null) ViewIdRes.buy_btn else ViewIdRes.sale_bg,
                    ConstraintSet.TOP,
                    0
                )
                applyTo(binding.root)
            }
        }

        /**
         * The sale value is passed as an Int to the save string. The label and its background are
         * always shown or hidden together.
         */
        private fun bindSale(shopItem: BasketItem) {
            val sale = shopItem.sale
            if (sale != null) {
                binding.sale.apply {
                    text = AppContext.getInstance().getString(
                        StringRes.recipe_event_main_item_save,
                        sale.toInt()
                    )
                    visibility = View.VISIBLE
                }

                binding.saleBg.apply {
                    visibility = View.VISIBLE
                }
            } else {
                binding.sale.apply {
                    visibility = View.GONE
                }

                binding.saleBg.apply {
                    visibility = View.GONE
                }
            }
        }

        /**
         * bindIcons runs before bindPriceText, so each ConstraintSet clone starts from the
         * constraints the previous step applied. The same isEnabled value goes to both the root
         * and the buy button.
         */
        fun bind(shopItem: BasketItem) {
            val root = binding.root
            // The listener captures this bind's shopItem and is replaced on every bind, so a
            // recycled card buys the offer it currently shows. Because the root is disabled when
            // the item is, taps on a disabled card do not reach the listener.
            root.setOnClickListener { onBuyClick(shopItem) }
            root.isEnabled = shopItem.isEnabled
            binding.price.text = shopItem.productItemInfo.formattedPrice
            binding.buyBtn.isEnabled = shopItem.isEnabled
            bindIcons(shopItem)
            bindPriceText(shopItem)
            bindBackground(shopItem)
            bindBadge(shopItem)
            bindTag(shopItem)
            bindSale(shopItem)
        }
    }

    /**
     * Recipe card with title, icon, up to four ingredient slots, complete button, reward box and
     * an optional action button. bind chooses between a full redraw and redrawing only the
     * ingredient slots named in the payloads.
     */
    class RecipeViewHolder(
        private val binding: RecipeItemBinding,
        private val onRewardInfoClick: (RecipeItem) -> Unit,
        private val onMoreIngredientsClick: (RecipeItem) -> Unit,
        private val onSellRecipeIngredients: (RecipeItem) -> Unit,
        private val onCompleteClick: (RecipeItem, RecipeIconData) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned at the start of every bind. Reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var recipeItem: RecipeItem

        // Bindings for the four ingredient slots, reused on every bind
        val ingredientViews: List<IngredientBinding> = listOf(
            IngredientBinding.bind(binding.root.findViewById(ViewIdRes.ing_1)),
            IngredientBinding.bind(binding.root.findViewById(ViewIdRes.ing_2)),
            IngredientBinding.bind(binding.root.findViewById(ViewIdRes.ing_3)),
            IngredientBinding.bind(binding.root.findViewById(ViewIdRes.ing_4))
        )

        /**
         * A completed recipe shows the open blue reward box, any other state shows the closed one.
         */
        private fun getRewardBoxResId(isComplete: Boolean): Int {
            return if (isComplete) {
                DrawableRes.reward_box_blue_open
            } else {
                DrawableRes.reward_box_blue
            }
        }

        /**
         * Returns the pixel width for the reward box, using a separate dimension for the open box
         * so the width follows the image chosen in getRewardBoxResId.
         */
        private fun getRewardIconSize(context: Context, isComplete: Boolean): Int {
            return if (isComplete) {
                context.getDimenPx(DimenRes.recipe_event_main_item_recipe_reward_icon_open_w)
            } else {
                context.getDimenPx(DimenRes.recipe_event_main_item_recipe_reward_icon_w)
            }
        }

        /**
         * The slot background follows the three ingredient states, and the check mark is shown
         * only when isNeedCheck is set.
         */
        private fun bindIngredient(
            ingredientBinding: IngredientBinding,
            ingredient: RecipeIngredientItem
        ) {
            ingredientBinding.bg.setImageResource(
                when (ingredient.bgType) {
                    IngredientState.EMPTY -> EventDrawableRes.recipe_event_main_item_recipe_ing_bg_empty
                    IngredientState.IN_PROGRESS -> EventDrawableRes.recipe_event_main_item_recipe_ing_bg_progress
                    IngredientState.READY_FOR_COMPLETE -> EventDrawableRes.recipe_event_main_item_recipe_ing_bg_ready
                }
            )
            ingredientBinding.check.visibility = if (ingredient.isNeedCheck) View.VISIBLE else View.GONE
            Picasso.get().load(ingredient.resources.iconUrl).into(ingredientBinding.icon)
            // Locale.US keeps ASCII digits whatever the device locale, for example haveCount 2 and
            // needCount 5 give "2/5".
            ingredientBinding.count.text =
                String.format(Locale.US, "%d/%d", ingredient.haveCount, ingredient.needCount)
        }

        /**
         * Full redraw of a recipe card. Every view state and listener is set here so nothing
         * carries over from the recipe this holder showed before.
         */
        private fun bindRecipe(recipeItem: RecipeItem) {
            binding.title.text = recipeItem.title
            binding.completeBtn.text = recipeItem.buttonText
            binding.bg.setBackgroundImage(recipeItem.background)
            Picasso.get().load(recipeItem.icon).into(binding.icon)
            binding.icon.visibility =
                if (recipeItem.isIconVisible) View.VISIBLE else View.GONE
            // Ingredients map to slots by list position. A recipe with more than four ingredients
            // throws IndexOutOfBoundsException here. Slots past the list's size are hidden.
            ingredientViews.forEachIndexed { index, ingredientView ->
                ingredientView.root.visibility =
                    if (index < recipeItem.ingredients.size) View.VISIBLE else View.INVISIBLE
            }
            recipeItem.ingredients.forEachIndexed { index, recipeIngredientItem ->
                bindIngredient(ingredientViews[index], recipeIngredientItem)
            }
            // The shimmer is explicitly started or stopped on each bind, so a recycled holder
            // stops animating when the new recipe does not ask for it.
            binding.completeShimmer.apply {
                visibility =
                    if (recipeItem.completeButtonState.isVisible) View.VISIBLE else View.GONE
                if (recipeItem.completeButtonState.isShimmerActive) {
                    startShimmerAnimation()
                } else {
                    stopShimmerAnimation()
                }
            }
            // The icon's screen position is read when the button is tapped, not when the row is
            // bound, so scrolling after the bind does not make it stale. The callback gets both
            // coordinates and the icon's maxHeight.
            binding.completeBtn.setOnClickListener {
                // Get Recipe Icon coordinates
                val iconCoordinates = ViewLocationUtils.getLocationOnScreen(binding.icon)
                onCompleteClick.invoke(
                    recipeItem, RecipeIconData(
                        iconCoordinates[0],
                        iconCoordinates[1],
                        binding.icon.maxHeight
                    )
                )
            }
            // Both check marks and the reward box size and image depend on the same isComplete
            // flag.
            binding.completeIconCheck.visibility = if (recipeItem.isComplete) View.VISIBLE else View.GONE
            binding.completeRewardCheck.visibility = if (recipeItem.isComplete) View.VISIBLE else View.GONE
            // Changes the width on the existing layout params object rather than assigning new
            // params.
            binding.rewardBox.layoutParams.width =
                getRewardIconSize(
                    binding.rewardBox.context,
                    recipeItem.isComplete
                )
            Picasso.get().load(getRewardBoxResId(recipeItem.isComplete)).into(binding.rewardBox)
            // The reward info area and its button both open the same reward info callback.
            binding.rewardInfo.setOnClickListener {
                onRewardInfoClick.invoke(recipeItem)
            }
            binding.rewardInfoBtn.setOnClickListener {
                onRewardInfoClick.invoke(recipeItem)
            }
            // With no action the button is hidden. Otherwise its label and click target are chosen
            // from the ActionType, and the listener is replaced on every bind.
            val action = recipeItem.action
            if (action != null) {
                binding.actionBtn.apply {
                    visibility = View.VISIBLE
                    when (action) {
                        ActionType.MORE_INGREDIENTS -> {
                            setText(StringRes.plus)
                            setOnClickListener {
                                onMoreIngredientsClick(recipeItem)
                            }
                        }

                        ActionType.SELL_INGREDIENTS -> {
                            setText(StringRes.sell)
                            setOnClickListener {
                                onSellRecipeIngredients(recipeItem)
                            }
                        }
                    }
                }
            } else {
                binding.actionBtn.visibility = View.GONE
            }
        }

        /**
         * Redraws only the slot whose ingredient id equals the payload id, then returns at the
         * first match. The slot index is the ingredient's position in the list, as in bindRecipe.
         */
        private fun rebindIngredient(
            recipeItem: RecipeItem,
            payload: IngredientPayload
        ) {
            recipeItem.ingredients.forEachIndexed { index, recipeIngredientItem ->
                if (recipeIngredientItem.id == payload.payloadId) {
                    bindIngredient(ingredientViews[index], recipeIngredientItem)
                    return
                }
            }
            // Reached only when no ingredient has the payload's id. The exception then propagates
            // out of onBindViewHolder.
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        }

        /**
         * Every payload is examined. If RecyclerView merges several pending IngredientPayloads into
         * the list, each named ingredient is redrawn. An empty list, or any payload of another
         * type, rebinds the whole recipe.
         */
        fun bind(recipeItem: RecipeItem, payloads: List<Any>) {
            // Stored before branching, so the field holds the latest item after a partial rebind
            // as well as after a full one.
            this.recipeItem = recipeItem
            if (payloads.firstOrNull() != null) {
                if (payloads.all { it is IngredientPayload }) {
                    payloads.forEach { rebindIngredient(recipeItem, it as IngredientPayload) }
                } else {
                    bindRecipe(recipeItem)
                }
            } else {
                bindRecipe(recipeItem)
            }
        }
    }

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder. Only their distinctness
     * matters.
     */
    companion object {

        private const val ITEM_TYPE_INFO = 0

        private const val ITEM_TYPE_RECIPE = 1

        private const val ITEM_TYPE_SPACER = 2

        private const val ITEM_TYPE_SHOP = 3
    }
}
