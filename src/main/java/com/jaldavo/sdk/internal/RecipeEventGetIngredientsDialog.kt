/*
 * Shows a full-screen, non-cancelable dialog in which ingredient cards come out of a basket, and
 * lets the user confirm with a button. The presenter is injected in onCreate, attached in
 * onViewCreated and detached in onDestroyView. It drives the dialog through showIngredients,
 * setConfirmEnabled, playExitAnimation and onCloseRequested. showIngredients builds the cards,
 * pins them to the basket and, after layout, chains several delayed transitions: the basket
 * enters, the basket top opens, the cards spread into rows, and finally the title and button
 * appear. The confirm button and each card chosen in the exit animation are reported back to the
 * presenter.
 */
package com.jaldavo.sdk.internal

import binding.RecipeEventGetIngredientsDialogBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import kotlin.math.ceil
import app.basket.BasketPresentation
import app.basket.BasketType
import app.basket.IngredientIconData
import app.ingredient.transition.IngredientItem
import com.rentania.utils.AppContext

class RecipeEventGetIngredientsDialog : BaseDialogFragment(), RecipeEventGetIngredientsView, IngredientsIconListener {

    /**
     * Set by the inject call in onCreate and used from onViewCreated onward, so nothing may touch
     * it earlier.
     */
    lateinit var presenter: IngredientsView2
    private lateinit var binding: RecipeEventGetIngredientsDialogBinding
    /**
     * Built in showIngredients and kept in the same order as the items it received; the animation,
     * margin and exit code all need showIngredients to have run first.
     */
    private lateinit var cards: List<IngredientCard>
    /**
     * Rows of the same card objects held in cards, built by splitIntoRows.
     */
    private lateinit var cardRows: List<List<IngredientCard>>
    private lateinit var animationHelper: IngredientsAnimationHelper
    /**
     * Vertical gap in pixels between rows, read once in onCreate and used both for the row
     * constraints and for the height estimate.
     */
    private var rowSpacing: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes here.
        setStyle(0, AppStyles.BaseDialogFragmentNoDim)

        // These keys must match the ones written by createArguments, and the casts hold only for
        // bundles built there.
        val args = requireArguments()
        val recipeEvent: RecipeEvent = args.getSerializable("recipe_event") as RecipeEvent
        val ingredients: List<IngredientValue> = args.getSerializable("ingredients") as List<IngredientValue>
        val basketType: BasketType = args.getSerializable("basket_type") as BasketType
        // The parent fragment must implement IngredientsView, or this cast throws.
        val listener = parentFragment as IngredientsView
        (requireContext().applicationContext as RecipeEventComponentProvider).visitGetIngredientsModule(
            RecipeEventGetIngredientsArgs(
                ComponentFactory2.create(this),
                recipeEvent,
                ingredients,
                basketType,
                listener
            )
        ).inject(this)

        animationHelper = IngredientsAnimationHelper(requireContext())
        rowSpacing = AppContext.getInstance()
            .getDimensionPixelSize(requireContext(), DimenRes2.recipe_event_get_ing_item_space_v)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = RecipeEventGetIngredientsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        // Attaching here, after the binding exists, lets the presenter call showIngredients at
        // once.
        presenter.attachView(this)

        binding.getBtn.setOnClickListener { this.onConfirmButtonClicked(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun getScreenName(): String {
        return "RecipeEventGetIngredientsDialogFragment"
    }

    override fun showIngredients(ingredientItems: List<IngredientItem>, basketPresentation: BasketPresentation) {
        val layoutInflater = layoutInflater

        ImageLoader2.loadImage(binding.basketLayout.basketBottom, basketPresentation.bottomImage)
        ImageLoader2.loadImage(binding.basketLayout.basketTop, basketPresentation.topImage)

        // Each card pairs the item id with its inflated view so that the exit transition can
        // report which ingredient was picked.
        cards = ingredientItems.map {
            IngredientCard(
                it.id,
                createIngredientView(ingredient = it, layoutInflater = layoutInflater, parent = binding.root)
            )
        }
        // The cards are added straight to the root so that ConstraintSet can place them against
        // the basket and the row guides.
        cards.forEach { card ->
            binding.root.addView(card.view)
        }

        cardRows = splitIntoRows(cards)
        // This first places every card at the basket; the later row constraints are applied inside
        // a delayed transition, so the cards animate out from there.
        applyCardMargins()

        // Card heights are read in startAnimations, so it runs once the root is laid out
        ImageLoader2.doOnLayout(binding.root) {
            startAnimations()
        }
    }

    /**
     * Hides every element inside a single delayed transition so that the helper's transitions
     * animate their disappearance. onTransitionEnd runs once the whole set ends, through
     * CallbackTransitionListener.
     */
    override fun playExitAnimation(ingredientsIconData: Map<String, IngredientIconData>, onTransitionEnd: () -> Unit) {
        // A pivot of 0 anchors any scale change on each card to its top edge.
        cards.forEach { it.view.pivotY = 0f }

        val transitionSet = TransitionSet()
        binding.description?.let { title -> transitionSet.addTransition(animationHelper.createTitleTransition(title)) }
        transitionSet.addTransition(animationHelper.createBasketTransition(binding.basketLayout.root))
        transitionSet.addTransition(animationHelper.createButtonHideTransition(binding.getBtn))
        transitionSet.addTransition(Fade().addTarget(binding.bg))
        animationHelper.createCardsExitTransitions(cards, ingredientsIconData) { selected ->
            onIngredientSelected(ingredientId = selected)
        }
            .forEach { transitionSet.addTransition(it) }
        // The listener is on the set, so the callback fires at the end of the set rather than
        // after each child transition.
        transitionSet.addListener(CallbackTransitionListener(onTransitionEnd))

        TransitionManager.beginDelayedTransition(binding.root, transitionSet)

        binding.description?.visibility = View.INVISIBLE
        // showTitleAndButton may already have hidden the basket, so it is changed only when still
        // visible.
        if (binding.basketLayout.root.visibility == View.VISIBLE) {
            binding.basketLayout.root.visibility = View.INVISIBLE
        }
        binding.getBtn.visibility = View.INVISIBLE
        binding.bg.visibility = View.INVISIBLE
        cards.forEach { card -> card.view.visibility = View.INVISIBLE }
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        binding.getBtn.isEnabled = enabled
    }

    override fun shouldDimBackground() = false

    override fun isFullScreen() = true

    override fun onCloseRequested() {
        close()
    }

    override fun onIngredientsIconDataReceived(ingredientsIconData: Map<String, IngredientIconData>) {
        presenter.showIngredientsIcons(ingredientsIconData)
    }

    private fun onConfirmButtonClicked(view: View) {
        presenter.showContent()
    }

    private fun createIngredientView(
        ingredient: IngredientItem,
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): View {
        // Each inflated item gets a fresh generated id because ConstraintSet connects views by id,
        // and every item comes from the same layout.
        val cardItemView = layoutInflater.inflate(RecipeEventDialogIds.recipe_event_get_ingredients_item, parent, false)
        cardItemView.id = View.generateViewId()
        ImageLoader2.loadImage(
            cardItemView.findViewById(ViewIdRes.icon),
            ingredient.iconData.icon
        )
        // The count badge stays as the layout defines it unless the item asks for a count.
        if (ingredient.showCount) {
            val countBackground: View = cardItemView.findViewById(ViewIdRes.count_bg)
            countBackground.visibility = View.VISIBLE
            val countText: TextView = cardItemView.findViewById(ViewIdRes.count)
            countText.visibility = View.VISIBLE
            countText.text = ingredient.count.toString()
        }
        return cardItemView
    }

    /**
     * Three cards or fewer form one row; otherwise the cards split into two rows, the first
     * holding the larger half. For example, 5 cards give ceil(2.5) = 3, so rows of 3 and 2, and 4
     * cards give rows of 2 and 2.
     */
    private fun splitIntoRows(cards: List<IngredientCard>): List<List<IngredientCard>> {
        return if (cards.size <= 3) {
            listOf(cards)
        } else {
            val rowSize = ceil(cards.size.toFloat() / 2).toInt()
            cards.chunked(rowSize)
        }
    }

    private fun applyCardMargins() {
        val set = ConstraintSet()
        val marginHorizontal =
            AppContext.getInstance().getDimensionPixelSize(requireContext(), DimenRes2.recipe_event_get_ing_cards_margin_bottom)
        set.clone(binding.root)
        // Sides 1, 2 and 4 are LEFT, RIGHT and BOTTOM, so every card is centred on the basket and
        // sits above its bottom by the margin.
        cards.forEach { card ->
            set.connect(card.view.id, 1, binding.basketLayout.root.id, 1)
            set.connect(card.view.id, 2, binding.basketLayout.root.id, 2)
            set.connect(card.view.id, 4, binding.basketLayout.root.id, 4, marginHorizontal)
        }
        set.applyTo(binding.root)
    }

    private fun startAnimations() {
        // Card heights are measured by now, which is why this runs only after layout.
        if (Helper.DeviceUtils.shouldFitCardRows()) {
            applyCardRowsHeight(cardRows, rowSpacing)
        }
        // Each stage starts the next one from its transition-end callback, so the basket, its top,
        // the cards and then the title run strictly in that order.
        runBasketEnterTransition {
            runBasketAnimation()
        }
    }

    /**
     * Visibility changes after beginDelayedTransition are what the transition animates, so they
     * must follow that call.
     */
    private fun runBasketEnterTransition(onEnd: () -> Unit) {
        val transition = animationHelper.createBasketEnterTransition(
            binding.basketLayout.basket, binding.basketLayout.shelf, binding.bg
        ) { onEnd() }
        TransitionManager.beginDelayedTransition(binding.root, transition)
        binding.bg.visibility = View.VISIBLE
        binding.basketLayout.basket.visibility = View.VISIBLE
        binding.basketLayout.shelf.visibility = View.VISIBLE
    }

    private fun runBasketAnimation() {
        animateBasketTop { runCardsAnimation() }
    }

    private fun animateBasketTop(onEnd: () -> Unit) {
        // This runs from a transition-end callback, so it does nothing when hasView() reports
        // false.
        if (!hasView()) {
            return
        }
        val transition = animationHelper.createBasketTopTransition(
            binding.basketLayout.basketTop,
            binding.basketLayout.basketShine,
            onEnd
        )
        TransitionManager.beginDelayedTransition(binding.root, transition)

        // The offsets and rotation are the lid's end pose; the delayed transition animates the lid
        // from its current pose to this one.
        binding.basketLayout.basketTop.translationX = AppContext.getInstance().getDimension(
            requireContext(), DimenRes2.recipe_event_get_ing_basket_top_x_offset
        )
        binding.basketLayout.basketTop.translationY = AppContext.getInstance().getDimension(
            requireContext(), DimenRes2.recipe_event_get_ing_basket_top_y_offset
        )
        binding.basketLayout.basketTop.rotation = AppContext.getInstance().getInteger(
            requireContext(), RotationDimenRes.recipe_event_get_ing_basket_top_rotation
        ).toFloat()
        binding.basketLayout.basketShine.visibility = View.VISIBLE
    }

    private fun runCardsAnimation() {
        animateCardsIn { onCardsAnimationDone() }
    }

    private fun animateCardsIn(onEnd: () -> Unit) {
        if (!hasView()) {
            return
        }
        val transition = animationHelper.createCardsEnterTransition(cards) { onEnd() }
        TransitionManager.beginDelayedTransition(binding.root, transition)
        cards.forEach { card ->
            card.view.visibility = View.VISIBLE
        }
        // Making the cards visible and moving them to their row positions in the same transition
        // animates them from the basket into the grid.
        applyRowsConstraints(cardRows, rowSpacing, binding.cardsTop.id, binding.cardsBottom.id)
    }

    /**
     * Chains the rows vertically between the cardsTop and cardsBottom views through each row's
     * first card. With two rows, row 0 runs from cardsTop's TOP to row 1's first card TOP with
     * rowsSpace, and row 1 runs from row 0's first card BOTTOM with rowsSpace to cardsBottom's
     * BOTTOM. A single row touches both guides with no spacing.
     */
    private fun applyRowsConstraints(
        cardRows: List<List<IngredientCard>>, rowsSpace: Int,
        cardsTopId: Int, cardsBottomId: Int
    ) {
        val set = ConstraintSet()
        set.clone(binding.root)
        cardRows.forEachIndexed { index, row ->
            val rowTopId: Int
            val rowBottomId: Int
            val rowTopConstraint: Int
            val rowBottomConstraint: Int
            val rowTopSpace: Int
            val rowBottomSpace: Int
            if (index == 0) {
                rowTopId = cardsTopId
                rowTopConstraint = 3 //ConstraintSet.TOP
                rowTopSpace = 0
            } else {
                rowTopId = cardRows[index - 1][0].view.id
                rowTopConstraint = 4 //ConstraintSet.BOTTOM
                rowTopSpace = rowsSpace
            }
            if (index == cardRows.size - 1) {
                rowBottomId = cardsBottomId
                rowBottomConstraint = 4 //ConstraintSet.BOTTOM
                rowBottomSpace = 0
            } else {
                rowBottomId = cardRows[index + 1][0].view.id
                rowBottomConstraint = 3 //ConstraintSet.TOP
                rowBottomSpace = rowsSpace
            }
            applyRowConstraints(
                row, rowTopSpace, rowBottomSpace,
                rowTopId, rowTopConstraint, rowBottomId, rowBottomConstraint, set
            )
        }
        set.applyTo(binding.root)
    }

    /**
     * Builds a horizontal chain across the parent for one row. The first card is tied to the
     * parent's left edge, each later card to the previous card's right edge with horizontalSpace,
     * and the last card to the parent's right edge. Only the first card carries the row's vertical
     * links and spacing; the rest copy its top and bottom.
     */
    private fun applyRowConstraints(
        cards: List<IngredientCard>, topSpace: Int, bottomSpace: Int,
        rowTopId: Int, rowTopConstraint: Int, rowBottomId: Int, rowBottomConstraint: Int,
        set: ConstraintSet
    ) {
        val horizontalSpace = AppContext.getInstance().getDimensionPixelSize(
            requireContext(), DimenRes2.recipe_event_get_ing_item_space_h
        )
        cards.forEachIndexed { index, card ->
            val leftId: Int
            val leftConstraint: Int
            val leftSpace: Int
            val rightId: Int
            val rightConstraint: Int
            val rightSpace: Int
            val cardTopId: Int
            val cardTopConstraint: Int
            val cardTopSpace: Int
            val cardBottomId: Int
            val cardBottomConstraint: Int
            val cardBottomSpace: Int
            if (index == 0) {
                cardTopId = rowTopId
                cardTopConstraint = rowTopConstraint
                cardBottomId = rowBottomId
                cardBottomConstraint = rowBottomConstraint
                leftId = 0 //ConstraintSet.PARENT_ID
                leftConstraint = 1 //ConstraintSet.LEFT
                leftSpace = 0
            } else {
                leftId = cards[index - 1].view.id
                // The other cards of the row are aligned vertically to its first card
                val firstCard = cards[0]
                cardTopId = firstCard.view.id
                cardBottomId = firstCard.view.id
                cardTopConstraint = 3 //ConstraintSet.TOP
                leftSpace = horizontalSpace
                leftConstraint = 2 //ConstraintSet.RIGHT
                cardBottomConstraint = 4 //ConstraintSet.BOTTOM
            }
            if (index == cards.size - 1) {
                rightId = 0 //ConstraintSet.PARENT_ID
                rightSpace = 0
                rightConstraint = 2 //ConstraintSet.RIGHT
            } else {
                rightId = cards[index + 1].view.id
                rightConstraint = 1 //ConstraintSet.LEFT
                rightSpace = horizontalSpace
            }

            set.connect(card.view.id, 1, leftId, leftConstraint, leftSpace)
            set.connect(card.view.id, 2, rightId, rightConstraint, rightSpace)

            // The row gaps go on the first card alone because the others are tied to it with no
            // gap.
            cardTopSpace = if (index == 0) topSpace else 0
            cardBottomSpace = if (index == 0) bottomSpace else 0

            set.connect(card.view.id, 3, cardTopId, cardTopConstraint, cardTopSpace)
            set.connect(card.view.id, 4, cardBottomId, cardBottomConstraint, cardBottomSpace)

            set.b0(card.view.id, 2)
            set.g0(card.view.id, 2)
        }
    }

    /**
     * Estimates the height of the row block as the first card's height times the row count plus
     * twice the row spacing for each gap. For example, 2 rows of 100 px with a 10 px spacing give
     * 200 + 20 = 220, which becomes the bottom margin of cardsTop.
     */
    private fun applyCardRowsHeight(cardRows: List<List<IngredientCard>>, rowsSpace: Int) {
        val rowHeight = cardRows[0][0].view.height * cardRows.size +
                ((cardRows.size - 1) * rowsSpace * 2)
        val set = ConstraintSet()
        set.clone(binding.root)
        set.setMargin(binding.cardsTop.id, 4, rowHeight)
        set.applyTo(binding.root)
    }

    private fun onCardsAnimationDone() {
        showTitleAndButton()
    }

    private fun showTitleAndButton() {
        // This is also reached from a transition-end callback, hence the hasView() check.
        if (hasView()) {
            val set = TransitionSet()
            binding.description?.let { title -> set.addTransition(animationHelper.createTitleTransition(title)) }
            set.addTransition(animationHelper.createButtonShowTransition(binding.getBtn))
            set.addTransition(animationHelper.createBasketTransition(binding.basketLayout.root))
            TransitionManager.beginDelayedTransition(binding.root, set)
            binding.description?.visibility = View.VISIBLE
            binding.getBtn.visibility = View.VISIBLE
            // The basket transition is already in the set, so hiding the basket here fades it out
            // together with the title and button.
            if (Helper.DeviceUtils.shouldHideBasket()) {
                binding.basketLayout.root.visibility = View.INVISIBLE
            }
        }
    }

    private fun onIngredientSelected(ingredientId: String) {
        // Called from the exit transition's callback with the id of the card the helper chose.
        presenter.selectIngredient(ingredientId)
    }

    companion object {

        /**
         * Takes an ArrayList rather than a List so that the value is Serializable for
         * putSerializable.
         */
        fun createArguments(
            recipeEvent: RecipeEvent,
            ingredients: ArrayList<IngredientValue>,
            basketType: BasketType
        ): Bundle {
            val bundle = Bundle()
            bundle.putSerializable("recipe_event", recipeEvent)
            bundle.putSerializable("ingredients", ingredients)
            bundle.putSerializable("basket_type", basketType)
            return bundle
        }
    }

    /**
     * Lets a plain lambda be used as the end callback of a transition; other transition events are
     * ignored.
     */
    private class CallbackTransitionListener(
            private val onEnd: () -> Unit
    ) : TransitionListenerAdapter() {

        override fun onTransitionEnd(transition: Transition) {
            onEnd()
        }
    }
}
