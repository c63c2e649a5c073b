/*
 * A RecyclerView adapter that shows four kinds of rows: an info header with a countdown, recipe
 * cards with up to four ingredient slots, a placeholder title row and shop basket rows. Each
 * item's class picks its view type, and that type picks which layout and holder are inflated. All
 * binding runs through the payload overload of onBindViewHolder, which casts the holder and hands
 * the item to that holder's own bind method. Setting `items` redraws every row, while `updateItem`
 * sends a payload so one recipe card can redraw a single ingredient slot. The holders send clicks
 * to the lambdas given to the adapter's constructor.
 */
package recipeevent

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.basket.RecipeIconData
import app.recipeevent.binding.RecipeEventItemInfoBinding
import app.recipeevent.binding.RecipeEventItemRecipeBinding
import app.recipeevent.binding.RecipeEventIngredientBinding
import app.recipeevent.binding.RecipeEventItemShopBinding
import app.recipeevent.binding.RecipeEventItemShopTitleBinding
import app.recipeevent.model.BadgeColor
import app.recipeevent.model.BasketItem
import app.recipeevent.model.EmptyBasketItem
import app.recipeevent.model.IndexBadge
import app.recipeevent.model.InfoBadge
import app.recipeevent.model.InfoItem
import app.recipeevent.model.InfoItemBase
import app.recipeevent.model.IngredientPayload
import app.recipeevent.model.IngredientsAction
import app.recipeevent.model.RecipeIngredientItem
import app.recipeevent.model.RecipeItem
import app.recipeevent.model.RecipeState
import app.recipeevent3.Ids
import app.recipeevent3.RecipeEventDimens
import app.recipeevent3.RecipeEventDrawables
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.utils.AppContext
import com.rentania.utils.ViewUtils
import com.rentania.utils.formatBraces
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.setImageBitmap
import com.squareup.picasso.Picasso
import java.util.Locale

/**
 * The adapter never calls these callbacks itself; it passes them to each holder it creates, and
 * the holders call them from click listeners set during bind.
 */
class RecipeEventAdapter(
    private val onRewardInfoClick: (RecipeItem) -> Unit,
    private val onMoreIngredientsClick: (RecipeItem) -> Unit,
    private val onSellRecipeIngredientsClick: (RecipeItem) -> Unit,
    private val onCompleteClick: (RecipeItem, RecipeIconData) -> Unit,
    private val onBuyClick: (BasketItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list rebinds every visible row with an empty payload list, so each recipe card
     * goes through a full redraw rather than a per-ingredient update.
     */
    var items: List<InfoItemBase> = listOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.count()

    /**
     * The first matching branch wins, so EmptyBasketItem is tested before BasketItem; below it, an
     * EmptyBasketItem that is also a BasketItem would get the shop layout. Any other InfoItemBase
     * subtype throws here.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items[position]) {
            is InfoItem -> VIEW_TYPE_INFO
            is RecipeItem -> VIEW_TYPE_RECIPE
            is EmptyBasketItem -> VIEW_TYPE_PLACEHOLDER
            is BasketItem -> VIEW_TYPE_SHOP
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Each type inflates its own binding without attaching it to the parent, because RecyclerView
     * adds the row itself. The type must match the one getItemViewType gave, since the bind step
     * casts the holder by the item's class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            VIEW_TYPE_INFO -> {
                val binding = RecipeEventItemInfoBinding.inflate(inflater, parent, false)
                InfoViewHolder(binding)
            }
            VIEW_TYPE_RECIPE -> {
                val binding = RecipeEventItemRecipeBinding.inflate(inflater, parent, false)
                RecipeViewHolder(binding, onRewardInfoClick, onMoreIngredientsClick, onSellRecipeIngredientsClick, onCompleteClick)
            }
            VIEW_TYPE_SHOP -> {
                val binding = RecipeEventItemShopBinding.inflate(inflater, parent, false)
                ShopItemViewHolder(binding, onBuyClick)
            }
            VIEW_TYPE_PLACEHOLDER -> {
                val binding = RecipeEventItemShopTitleBinding.inflate(inflater, parent, false)
                PlaceholderViewHolder(binding)
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * This overload is required but stays empty, because RecyclerView binds through the payload
     * overload below, which is overridden and does all the work.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    /**
     * The index is an adapter position. A null payload reaches the bind as an empty list and
     * redraws the whole row; an IngredientPayload limits a recipe card's redraw to the matching
     * slot.
     */
    fun updateItem(index: Int, payload: Any?) {
        notifyItemChanged(index, payload)
    }

    /**
     * Each cast holds only because onCreateViewHolder built the holder from the same item class at
     * this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when(val item = items[position]) {
            is InfoItem -> (holder as InfoViewHolder).onBindViewHolder(item)
            is RecipeItem -> (holder as RecipeViewHolder).onBindViewHolder(item, payloads)
            is BasketItem -> (holder as ShopItemViewHolder).onBindViewHolder(item)
        }
    }
    /**
     * These values only need to be distinct; getItemViewType and onCreateViewHolder must use the
     * same constant for each row kind.
     */
    companion object Constants {
        private const val VIEW_TYPE_INFO = 0
        private const val VIEW_TYPE_RECIPE = 1
        private const val VIEW_TYPE_PLACEHOLDER = 2
        private const val VIEW_TYPE_SHOP = 3
    }

    class InfoViewHolder(private val binding: RecipeEventItemInfoBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The countdown restarts from the item's finish time on every bind, so a recycled row
         * shows the new item's timer.
         */
        fun onBindViewHolder(infoItem: InfoItem) {
            binding.timer.startWithTimeLeft(infoItem.finishTime)
            Picasso.get().load(infoItem.icon).into(binding.icon)
            binding.message.setText(infoItem.message)
        }
    }

    /**
     * Draws one recipe card: its title, background, icon, four ingredient slots, complete button
     * and reward box. It also sends the card's clicks back through the given callbacks.
     */
    class RecipeViewHolder(
        private val binding: RecipeEventItemRecipeBinding,
        private val onRewardInfoClick: (RecipeItem) -> Unit,
        private val onMoreIngredientsClick: (RecipeItem) -> Unit,
        private val onSellRecipeIngredients: (RecipeItem) -> Unit,
        private val onCompleteClick: (RecipeItem, RecipeIconData) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var recipeItem: RecipeItem
        /**
         * The four included ingredient layouts are looked up once when the holder is built and
         * reused on every bind. Their order ing_1 to ing_4 sets the slot index that ingredients
         * are matched to.
         */
        val ingredientViews = listOf(
            binding.root.findViewById<View>(Ids.ing_1).let {
                RecipeEventIngredientBinding.bind(it)
            },
            binding.root.findViewById<View>(Ids.ing_2).let {
                RecipeEventIngredientBinding.bind(it)
            },
            binding.root.findViewById<View>(Ids.ing_3).let {
                RecipeEventIngredientBinding.bind(it)
            },
            binding.root.findViewById<View>(Ids.ing_4).let {
                RecipeEventIngredientBinding.bind(it)
            }
        )

        /**
         * An open box is drawn once the recipe is complete, and a closed one before that.
         */
        private fun rewardBoxResource(isComplete: Boolean): Int {
            return if (isComplete) {
                DrawableResourceIds.reward_box_blue_open
            } else {
                DrawableResourceIds.reward_box_blue
            }
        }

        /**
         * The open box uses its own width dimension, so the icon's layout width changes together
         * with the drawable.
         */
        private fun rewardIconWidth(context: Context, isComplete: Boolean): Int {
            return if (isComplete) {
                context.getResDimenPixel(RecipeEventDimens.recipe_event_main_item_recipe_reward_icon_open_w)
            } else {
                context.getResDimenPixel(RecipeEventDimens.recipe_event_main_item_recipe_reward_icon_w)
            }
        }

        /**
         * The background image follows the ingredient's state. The count is formatted with
         * Locale.US so the digits stay ASCII in every locale, for example have 3 and need 5 give
         * "3/5".
         */
        private fun bindIngredient(ingredientBinding: RecipeEventIngredientBinding, ingredient: RecipeIngredientItem) {
            ingredientBinding.bg.setImageResource(when(ingredient.bgType) {
                RecipeState.EMPTY -> RecipeEventDrawables.recipe_event_main_item_recipe_ing_bg_empty
                RecipeState.IN_PROGRESS -> RecipeEventDrawables.recipe_event_main_item_recipe_ing_bg_progress
                RecipeState.READY_FOR_COMPLETE -> RecipeEventDrawables.recipe_event_main_item_recipe_ing_bg_ready
            })
            ingredientBinding.check.isVisible = ingredient.needCheck
            Picasso.get().load(ingredient.resources.icon).into(ingredientBinding.ingIcon)
            ingredientBinding.ingCount.text = String.format(Locale.US, "%d/%d", ingredient.haveCount, ingredient.needCount)
        }

        /**
         * Redraws the whole card. Every click listener here is set again on each bind and captures
         * the given item, so a recycled holder reports the item from its latest bind.
         */
        private fun bindRecipe(recipeItem: RecipeItem) {
            binding.title.setText(recipeItem.title)
            binding.completeBtn.setText(recipeItem.buttonText)
            binding.bg.setImageBitmap(recipeItem.bg)
            binding.recipeIcon.also {
                Picasso.get().load(recipeItem.icon).into(it)
                it.isVisible = recipeItem.isIconVisible
            }
            // Ingredients map to the four fixed slots by index. More than four throws
            // IndexOutOfBoundsException. Slots past the list's size are hidden, keeping their
            // space, so they don't show whatever an earlier bind left.
            ingredientViews.forEachIndexed { index, ingredientView ->
                ingredientView.root.isInvisible = index >= recipeItem.ingredients.size
            }
            recipeItem.ingredients.forEachIndexed { index, recipeIngredientItem ->
                bindIngredient(ingredientViews[index], recipeIngredientItem)
            }
            // Both branches are needed: without the stop call, a recycled card could keep
            // shimmering from the item it showed before.
            binding.completeLayout.isVisible = recipeItem.completeButtonState.isVisible
            if (recipeItem.completeButtonState.isHighlighted) {
                binding.completeLayout.startShimmerAnimation()
            } else {
                binding.completeLayout.stopShimmerAnimation()
            }
            binding.completeBtn.setOnClickListener {
                // The icon's position is read when the button is clicked, not when it is bound. So
                // RecipeIconData carries the icon's current on-screen coordinates and its max
                // height.
                val (x, y) = ViewUtils.getViewContentPosition(binding.recipeIcon)
                onCompleteClick.invoke(recipeItem, RecipeIconData(x, y, binding.recipeIcon.maxHeight))
            }
            binding.completeIconCheck.isVisible = recipeItem.isComplete
            binding.completeRewardCheck.isVisible = recipeItem.isComplete
            binding.rewardIcon.also {
                // The width is written into the existing layout params before the image loads, so
                // the new size takes effect on the next layout pass.
                it.layoutParams.width = rewardIconWidth(it.context, recipeItem.isComplete)
                Picasso.get().load(rewardBoxResource(recipeItem.isComplete)).into(it)
            }
            // The reward background and its foreground both open the reward info, so a tap on
            // either layer works.
            binding.rewardBg.setOnClickListener {
                onRewardInfoClick.invoke(recipeItem)
            }
            binding.rewardForeground.setOnClickListener {
                onRewardInfoClick.invoke(recipeItem)
            }
            // A null action hides the button. Otherwise the label and the listener are chosen
            // together, so the button always opens the action its text names.
            recipeItem.action?.let {
                binding.actionBtn.isVisible = true
                when(it) {
                    IngredientsAction.MORE_INGREDIENTS -> {
                        binding.actionBtn.setText(StringResourceIds.plus)
                        binding.actionBtn.setOnClickListener {
                            onMoreIngredientsClick.invoke(recipeItem)
                        }
                    }
                    IngredientsAction.SELL_INGREDIENTS -> {
                        binding.actionBtn.setText(StringResourceIds.sell)
                        binding.actionBtn.setOnClickListener {
                            onSellRecipeIngredients.invoke(recipeItem)
                        }
                    }
                }
            } ?: run {
                binding.actionBtn.isVisible = false
            }

        }

        /**
         * Finds the first ingredient whose id matches the payload and redraws only the slot at
         * that index. It throws NoSuchElementException if no id matches, and it leaves slot
         * visibility unchanged.
         */
        private fun rebindIngredient(recipeItem: RecipeItem, payload: IngredientPayload) {
            recipeItem.ingredients.withIndex().first { (_, value) ->
                value.id == payload.id
            }.also { (index, value) ->
                bindIngredient(ingredientViews[index], value)
            }
        }

        fun onBindViewHolder(recipeItem: RecipeItem, payloads: MutableList<Any>) {
            this.recipeItem = recipeItem
            // An IngredientPayload redraws one ingredient slot; when several updates are merged
            // before one bind, each is applied. Any other payload or an empty list (as after
            // setting `items`) redraws the whole card.
            if (payloads.isNotEmpty() && payloads.all { it is IngredientPayload }) {
                payloads.forEach { rebindIngredient(recipeItem, it as IngredientPayload) }
            } else {
                bindRecipe(recipeItem)
            }
        }

    }

    /**
     * The placeholder holds only the inflated title layout and has no bind step of its own.
     */
    class PlaceholderViewHolder(binding: RecipeEventItemShopTitleBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Draws one shop basket row: background, images, badges, description, price and sale label. A
     * tap on the row calls the buy callback.
     */
    class ShopItemViewHolder(
        private val binding: RecipeEventItemShopBinding,
        private val onBuyClick: (BasketItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each badge color maps to its own background, and a null color falls back to the generic
         * popup gradient.
         */
        private fun bindBackground(shopItem: BasketItem) {
            binding.bg.apply {
                shopItem.bg?.also {
                    when(it) {
                        BadgeColor.BLUE -> {
                            setImageResource(RecipeEventDrawables.recipe_event_main_item_shop_blue_bg)
                        }
                        BadgeColor.YELLOW -> {
                            setImageResource(RecipeEventDrawables.recipe_event_main_item_shop_yellow_bg)
                        }
                        BadgeColor.RED -> {
                            setImageResource(RecipeEventDrawables.recipe_event_main_item_shop_red_bg)
                        }
                    }
                } ?: run {
                    setImageResource(DrawableResourceIds.popup_bg_gradient)
                }
            }
        }

        private fun bindBasketImages(shopItem: BasketItem) {
            Picasso.get().load(shopItem.basketPresentation.top).into(binding.iconTop)
            Picasso.get().load(shopItem.basketPresentation.bottom).into(binding.iconBottom)
            // The bottom image uses a separate top margin when a sale is shown, so it makes room
            // for the sale label.
            val bottomMargin = if (shopItem.sale == null) {
                AppContext.getInstance().getDimensionPixelSize(binding.root.context, RecipeEventDimens.recipe_event_main_item_shop_icon_bottom_margin_top)
            } else {
                AppContext.getInstance().getDimensionPixelSize(binding.root.context, RecipeEventDimens.recipe_event_main_item_shop_icon_bottom_sale_margin_top)
            }
            // The ConstraintSet copies the root's current constraints, changes one margin and
            // writes them back. This needs the root to be a ConstraintLayout and keeps changes
            // made by other bind steps.
            ConstraintSet().let {
                it.clone(binding.root)
                it.setMargin(Ids.icon_bottom, ConstraintSet.TOP, bottomMargin)
                it.applyTo(binding.root)
            }
        }

        /**
         * A null badge hides the view. Otherwise each index maps to its own drawable, loaded
         * through Picasso.
         */
        private fun bindIndexBadge(shopItem: BasketItem) {
            binding.indexBadge.also { badge ->
                shopItem.indexBadge?.also {
                    badge.isVisible = true
                    Picasso.get()
                        .load(
                            when(it) {
                                IndexBadge.FIRST -> RecipeEventDrawables.recipe_event_main_item_shop_badge_1
                                IndexBadge.SECOND -> RecipeEventDrawables.recipe_event_main_item_shop_badge_2
                                IndexBadge.THIRD -> RecipeEventDrawables.recipe_event_main_item_shop_badge_3
                            }
                        )
                        .into(badge)
                } ?: run {
                    badge.isVisible = false
                }
            }
        }

        /**
         * The same show-or-hide rule as the index badge, here with two possible badge images.
         */
        private fun bindInfoBadge(shopItem: BasketItem) {
            binding.infoBadge.also { badge ->
                shopItem.infoBadge?.also {
                    badge.isVisible = true
                    Picasso.get()
                        .load(when (it) {
                            InfoBadge.MOST_POPULAR -> RecipeEventDrawables.recipe_event_main_item_shop_most_popular
                            InfoBadge.BEST_PRICE -> RecipeEventDrawables.recipe_event_main_item_shop_best_price
                        })
                        .into(badge)
                } ?: run {
                    badge.isVisible = false
                }
            }
        }

        private fun bindDescription(shopItem: BasketItem) {
            binding.description.also { description ->
                description.text = formatBraces(shopItem.description,
                    shopItem.ingredientsAmount as Object,
                    (shopItem.recipeIndex ?: "") as Object
                )
                ConstraintSet().let {
                    // The name view's bottom is tied to the top of the buy button when there is no
                    // sale, or to the sale background when there is one, so it sits above
                    // whichever of them is lowest in use.
                    val bottomViewId = if (shopItem.sale == null) Ids.buy_btn else Ids.sale_bg
                    it.clone(binding.root)
                    it.connect(AppResourceIds.name, ConstraintSet.BOTTOM, bottomViewId, ConstraintSet.TOP, 0)
                    it.applyTo(binding.root)
                }
            }

        }

        /**
         * The sale value is converted with toInt before it goes into the "save" string. The label
         * and its background are shown or hidden together, and both are hidden when there is no
         * sale.
         */
        private fun bindSale(shopItem: BasketItem) {
            shopItem.sale?.also {
                val saleValue = it.toInt()
                binding.sale.also { sale ->
                    sale.text = AppContext.getInstance().getString(StringResourceIds.recipe_event_main_item_save, saleValue)
                    sale.isVisible = true
                }
                binding.saleBg.also { saleBackground ->
                    saleBackground.isVisible = true
                }
            } ?: run {
                binding.sale.isVisible = false
                binding.saleBg.isVisible = false
            }
        }
        /**
         * A disabled view delivers no clicks, so when isEnabled is false the listener on the root
         * stays inert. The foreground gets the same enabled state so both layers look alike. The
         * bind steps that follow are independent of each other, and each sets every view it
         * touches in both of its branches.
         */
        fun onBindViewHolder(shopItem: BasketItem) {
            binding.root.also {
                it.setOnClickListener {
                    onBuyClick.invoke(shopItem)
                }
                it.isEnabled = shopItem.isEnabled
            }
            binding.buyBtn.setText(shopItem.productItemInfo.price)
            binding.foreground.also {
                it.isEnabled = shopItem.isEnabled
            }
            bindBasketImages(shopItem)
            bindDescription(shopItem)
            bindBackground(shopItem)
            bindIndexBadge(shopItem)
            bindInfoBadge(shopItem)
            bindSale(shopItem)
        }
    }
}
