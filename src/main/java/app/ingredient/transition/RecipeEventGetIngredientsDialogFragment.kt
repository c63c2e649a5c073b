/*
 * Shows a full-screen dialog where a basket appears, opens and lays out one card per ingredient,
 * then flies the cards away when the presenter asks. The presenter drives it through the
 * IngredientsView methods: init builds the cards, hideContent runs the fly-out, and
 * onCardsMoveFinished closes the dialog. Calls must come in order: onCreate injects the presenter
 * and reads arguments, getContentView sets vb, onViewCreated attaches the presenter, and only then
 * can init run. The show sequence chains transitions, so each step starts from the end callback of
 * the one before: basket and background, then lid opening, then cards, then button. The fields
 * cards, cardRows, itemSpaceV and animationHelper hold the state these steps share.
 */
package app.ingredient.transition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.basket.BasketPresentation
import app.basket.BasketType
import app.basket.IngredientIconData
import binding.RecipeEventGetIngredientsDialogBinding
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.widget.ChestShine
import com.rentania.utils.AppContext
import com.rentania.utils.runOnPreDraw
import com.rentania.utils.setImageBitmap
import app.device.ScreenUtils
import app.di.recipeevent.RecipeEventComponent
import javax.inject.Inject
import kotlin.math.ceil
import app.di.getingredients.GetIngredientsRecipeEventModule
import app.recipe.IngredientValue
import app.recipe.RecipeEvent
import recipeevent.IngredientsIconListener
import app.recipeevent3.Dimens
import app.recipeevent3.RecipeEventDimens
import res.Floats
import app.recipeevent3.Ids
import app.recipeevent3.Layouts

class RecipeEventGetIngredientsDialogFragment : BaseDialogFragment(), IngredientsView, IngredientsIconListener {
    /**
     * Set by the Dagger component in onCreate, so it cannot be used before super.onCreate and the
     * inject call have run.
     */
    @Inject
    lateinit var presenter: IngredientsPresenter

    /**
     * Assigned in getContentView; every view access below assumes that has already happened.
     */
    private lateinit var vb: RecipeEventGetIngredientsDialogBinding
    /**
     * Assigned in init, in the same order as the ingredient items; hideContent reads it, so it
     * relies on init having run first.
     */
    private lateinit var cards: List<Card>
    /**
     * Built from cards by splitIntoRows, so it holds the same view objects grouped by row.
     */
    private lateinit var cardRows: List<List<Card>>
    private lateinit var animationHelper: BasketTransitions

    /**
     * Vertical gap in pixels, read in onCreate; it is both the margin between rows in
     * layoutCardRows and the per-gap term in setRowsMargin.
     */
    private var itemSpaceV : Int = 0

    /**
     * Up to three cards stay in one row; larger lists go into two rows, the first holding
     * ceil(n/2). For example, 5 cards give size 3 and rows of 3 and 2, and 7 cards give rows of 4
     * and 3.
     */
    private fun splitIntoRows(cards: List<Card>): List<List<Card>> {
        val columnCount = 3
        if (cards.size <= columnCount) {
            return listOf(cards)
        }

        val rowCount = 2
        val size = ceil(cards.size.toFloat() / rowCount).toInt()
        return cards.chunked(size)
    }

    /**
     * Creates view to insert to container
     *
     * @param ingredient - value object
     * @param layoutInflater - given from [getLayoutInflater]
     * @param parent - container for layout
     */
    private fun createIngredientView(ingredient: IngredientItem,
                                     layoutInflater: LayoutInflater,
                                     parent: ViewGroup ): View {
        // attachToRoot is false because init adds the view to vb.root itself after all cards are
        // built.
        val view = layoutInflater.inflate(Layouts.recipe_event_get_ingredients_item, parent, false)
        // Every card comes from the same layout, so each needs its own id before ConstraintSet can
        // tell them apart.
        view.id = View.generateViewId()

        val icon: ImageView = view.findViewById(Ids.icon)
        icon.setImageBitmap(ingredient.resources.icon)

        // The count badge and text are only made visible when needCount is set; otherwise they
        // keep the visibility the item layout gives them.
        if (ingredient.needCount){
            view.findViewById<View>(Ids.count_bg).visibility = View.VISIBLE
            val countView : TextView = view.findViewById(Ids.count)
            countView.visibility = View.VISIBLE
            countView.text = ingredient.count.toString()
        }

        return view
    }


    /**
     * Uses for tablet cards row layout only.
     * First we need to calculate height of View that's why set layout under runOnPreDraw.
     * Sets the bottom margin of the cardsTop element to the height of all card rows
     * plus twice the space between the rows.
     */
    private fun setRowsMargin(cardRows: List<List<Card>>, rowsSpace: Int) {
        // all cards have the same height, so the first card's height is multiplied by the rows count
        var cardsTopMargin: Int =  cardRows[0][0].view.height * cardRows.size

        // if card rows size more than one add margin for than rows size minus one
        if (cardRows.size > 1) {
            // Each gap counts twice because layoutCardRows puts rowsSpace on both the lower edge
            // of the upper row and the upper edge of the lower row.
            cardsTopMargin += (cardRows.size - 1) * rowsSpace * 2
        }

        // Cloning the current constraints keeps everything else in the layout intact and changes
        // only this one margin.
        val constraintSet = ConstraintSet()
        constraintSet.clone(vb.root)
        constraintSet.setMargin(vb.cardsTop.id, ConstraintSet.BOTTOM, cardsTopMargin)
        constraintSet.applyTo(vb.root)
    }

    /**
     * Set layout for cards in row
     *
     * @param cards - set of cards in a row. With less than 4 cards there should be only one row
     * @param topMargin - margin to top
     * @param bottomMargin - margin bottom
     * @param prevViewTopId - top id of view to connect this row top side. It can be top view of previous row or top view of cardsTop element
     * @param prevViewTopSide - side of top element to connect. Should be top side of row if it first row or bottom side of row if this row is not the first
     * @param prevViewBottomId - id of view to connect this element bottom side
     * @param prevViewBottomSide - side of bottom element to connect. Should be bottom side of row if it last row or top side of the next row if this is not the last one
     * @param constraintSet - container
     */
    private fun connectCardsInRow(cards: List<Card>,
                                  topMargin: Int,
                                  bottomMargin: Int,
                                  prevViewTopId: Int,
                                  prevViewTopSide: Int,
                                  prevViewBottomId: Int,
                                  prevViewBottomSide: Int,
                                  constraintSet: ConstraintSet
    ) {
        val c = AppContext.getInstance()
        val context = requireContext()
        // Horizontal spacing applied on the links between neighbouring cards, never on the outer
        // links to the parent.
        val spaceH = c.getDimensionPixelSize(context, RecipeEventDimens.recipe_event_get_ing_item_space_h)

        cards.forEachIndexed { idx, card ->
            val prevLeftViewId: Int
            val prevLeftViewSide: Int
            val prevRightViewId: Int
            val prevRightViewSide: Int
            val prevTopViewId: Int
            val prevTopViewSide: Int
            val prevBottomViewId: Int
            val prevBottomViewSide: Int
            val leftMargin: Int
            val rightMargin: Int

            // Only the first card carries the row's vertical links to the rows or guides around
            // it; later cards copy its top and bottom, so the whole row shares one vertical
            // position.
            if (idx == 0) {
                prevLeftViewId = ConstraintSet.PARENT_ID
                prevLeftViewSide = ConstraintSet.LEFT
                prevTopViewId = prevViewTopId
                prevTopViewSide = prevViewTopSide
                prevBottomViewId = prevViewBottomId
                prevBottomViewSide = prevViewBottomSide
                leftMargin = 0
            } else {
                prevLeftViewId = cards[idx - 1].view.id
                prevLeftViewSide = ConstraintSet.RIGHT
                prevTopViewId = cards[0].view.id
                prevTopViewSide = ConstraintSet.TOP
                prevBottomViewId = cards[0].view.id
                prevBottomViewSide = ConstraintSet.BOTTOM
                leftMargin = spaceH
            }

            // The last card ends the horizontal chain at the parent's right, just as the first
            // card starts it at the parent's left. The cards in between link to each other, which
            // forms the chain.
            if (idx == cards.size - 1) {
                prevRightViewId = ConstraintSet.PARENT_ID
                prevRightViewSide = ConstraintSet.RIGHT
                rightMargin = 0
            } else {
                prevRightViewId = cards[idx + 1].view.id
                prevRightViewSide = ConstraintSet.LEFT
                rightMargin = spaceH
            }

            constraintSet.connect(card.view.id, ConstraintSet.LEFT,
                prevLeftViewId, prevLeftViewSide, leftMargin)

            constraintSet.connect(card.view.id, ConstraintSet.RIGHT,
                prevRightViewId, prevRightViewSide, rightMargin)

            // Top and bottom margins only go on the first card, because the other cards align
            // edge-to-edge with it.
            constraintSet.connect(card.view.id, ConstraintSet.TOP,
                prevTopViewId, prevTopViewSide, if (idx == 0) topMargin else 0)

            constraintSet.connect(card.view.id, ConstraintSet.BOTTOM,
                prevBottomViewId, prevBottomViewSide, if (idx == 0) bottomMargin else 0)

            // Packed style keeps the cards together at the middle of the space between the chain
            // ends, both across a row and across the chain of rows.
            constraintSet.setHorizontalChainStyle(card.view.id, ConstraintSet.CHAIN_PACKED)
            constraintSet.setVerticalChainStyle(card.view.id, ConstraintSet.CHAIN_PACKED)
        }
    }

    /**
     * Links the first card of each row into a vertical chain from the top guide to the bottom
     * guide. Each connect call replaces the basket constraints set earlier on the same side, which
     * is what moves the cards out of the basket when showCards applies this under a transition.
     */
    private fun layoutCardRows(cardRows: List<List<Card>>,
                               rowsSpace: Int,
                               cardsTopId: Int,
                               cardsBottomId: Int
    ) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(vb.root)

        cardRows.forEachIndexed{ idx, row ->
            val topId: Int
            val topSide: Int
            val bottomId: Int
            val bottomSide: Int
            val topMargin: Int
            val bottomMargin: Int

            if (idx == 0) { // if this row is the top row
                topId = cardsTopId
                topSide = ConstraintSet.TOP
                topMargin = 0
            } else { // if this row is not the top row
                // Rows are chained through their first cards only; connectCardsInRow then aligns
                // the rest of each row to that card.
                topId = cardRows[idx - 1].get(0).view.id
                topSide = ConstraintSet.BOTTOM
                topMargin = rowsSpace
            }

            if (idx == cardRows.size - 1) { // if this row is the last row
                bottomId = cardsBottomId
                bottomSide = ConstraintSet.BOTTOM
                bottomMargin = 0
            } else { // this row is not the last
                bottomId = cardRows[idx + 1].get(0).view.id
                bottomSide = ConstraintSet.TOP
                bottomMargin = rowsSpace
            }

            connectCardsInRow(row, topMargin, bottomMargin, topId, topSide, bottomId, bottomSide, constraintSet)
        }
        constraintSet.applyTo(vb.root)
    }

    /**
     * Constrains every card to the left, right and bottom sides of the basket layout
     */
    private fun constrainCardsToBasket(cards: List<Card>) {
        // This is the start position: every card is centred on the basket horizontally and offset
        // from its bottom, so they all stack in one place before showCards spreads them into rows.
        val cardsMarginBottom: Int = AppContext.getInstance()
            .getDimensionPixelSize(requireContext(), RecipeEventDimens.recipe_event_get_ing_cards_margin_bottom)

        val constraintSet = ConstraintSet()
        constraintSet.clone(vb.root)

        cards.forEach { card ->
            val id = card.view.id

            constraintSet.connect(id, ConstraintSet.LEFT,
                vb.basketLayout.root.id, ConstraintSet.LEFT)

            constraintSet.connect(id, ConstraintSet.RIGHT,
                vb.basketLayout.root.id, ConstraintSet.RIGHT)

            constraintSet.connect(id, ConstraintSet.BOTTOM,
                vb.basketLayout.root.id, ConstraintSet.BOTTOM, cardsMarginBottom)
        }
        constraintSet.applyTo(vb.root)
    }

    private fun animateBasketOpen(onTransitionEnd: ()->Unit) {
        // Returns early when hasView() is false, because this can be called from a transition end
        // callback.
        if (!hasView()) return

        val basketTop: ImageView = vb.basketLayout.basketTop
        val basketShine: ChestShine = vb.basketLayout.basketShine
        val basketOpenTransition = animationHelper.getBasketOpenTransition(basketTop, basketShine, onTransitionEnd)

        // beginDelayedTransition must come before the property changes below; only changes made
        // after it in the same frame are animated.
        TransitionManager.beginDelayedTransition(vb.root, basketOpenTransition)
        vb.basketLayout.basketTop.apply {
            translationX = AppContext.getInstance().getDimension(requireContext(), RecipeEventDimens.recipe_event_get_ing_basket_top_x_offset)
            translationY = AppContext.getInstance().getDimension(requireContext(), RecipeEventDimens.recipe_event_get_ing_basket_top_y_offset)
            rotation = AppContext.getInstance().getFloat(requireContext(), Floats.recipe_event_get_ing_basket_top_rotation)
        }
        vb.basketLayout.basketShine.visibility = View.VISIBLE
    }

    private fun showCards(onTransitionEnd: ()->Unit) {
        if (!hasView()) return

        // The callback runs when the cards transition ends and starts the button step.
        val cardsTransition = animationHelper.getCardsTransition(cards) { onTransitionEnd.invoke() }
        TransitionManager.beginDelayedTransition(vb.root, cardsTransition)

        // Visibility and the new row constraints change in the same frame, so a single transition
        // both reveals the cards and moves them from the basket into rows.
        cards.forEach { card ->
            card.view.visibility = View.VISIBLE
        }
        layoutCardRows(cardRows, itemSpaceV, vb.cardsTop.id, vb.cardsBottom.id)
    }

    private fun showContent(onAnimationEnd: ()->Unit) {
        // There is no hasView check here, because this runs from the pre-draw callback that init
        // sets up while the view exists.
        val basketShowTransition = animationHelper.getBasketShowTransition(
            vb.basketLayout.basket,
            vb.basketLayout.shelf,
            vb.bg) {
            onAnimationEnd.invoke()
        }

        TransitionManager.beginDelayedTransition(vb.root, basketShowTransition)
        vb.bg.visibility = View.VISIBLE
        vb.basketLayout.basket.visibility = View.VISIBLE
        vb.basketLayout.shelf.visibility = View.VISIBLE
    }

    private fun showContentWithLayout() {
        // Only tablets get the extra cardsTop margin, which makes room for the rows measured in
        // setRowsMargin.
        if (ScreenUtils.isTablet()) {
            setRowsMargin(cardRows, itemSpaceV)
        }
        // Starts the chain: content, then lid opening, then cards, then button and description.
        showContent {
            showContentThenCards()
        }
    }

    private fun showContentThenCards() {
        animateBasketOpen {
            showCardsThenButton()
        }
    }

    private fun showCardsThenButton() {
        showCards {
            showButtonAndDescription()
        }
    }

    private fun showButtonAndDescription() {
        if (!hasView()) return

        val buttonTransitions = TransitionSet().apply {
            // The description binding is nullable, so it is animated and shown only in layouts
            // that contain it.
            vb.description?.let { description ->
                addTransition(animationHelper.getDescriptionTransition(description))
            }
            addTransition(animationHelper.getButtonShowTransition(vb.getBtn))
            addTransition(animationHelper.getBasketHideTransition(vb.basketLayout.root))
        }

        TransitionManager.beginDelayedTransition(vb.root, buttonTransitions)
        vb.description?.visibility = View.VISIBLE
        vb.getBtn.visibility = View.VISIBLE
        // On phones the basket is hidden as the button appears; on tablets it stays until
        // hideContent.
        if (ScreenUtils.isPhone()) {
            vb.basketLayout.root.visibility = View.INVISIBLE
        }
    }

    // region override
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = RecipeEventGetIngredientsDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun getDialogName(): String {
        return "RecipeEventGetIngredientsDialogFragment"
    }

    /**
     * Builds one combined transition for the fly-out. Each card's move transition reports its id
     * to the presenter when it ends, and the listener on the whole set calls onTransitionEnd once
     * after everything finishes.
     */
    override fun hideContent(ingredientsIconData: Map<String, IngredientIconData>, onTransitionEnd: ()->Unit) {
        for (card in cards) {
            card.view.pivotY = 0f // to scale card by Y from top side
        }

        val fly = TransitionSet().apply {
            vb.description?.let { description ->
                addTransition(animationHelper.getDescriptionTransition(description))
            }
            addTransition(animationHelper.getBasketHideTransition(vb.basketLayout.root))
            addTransition(animationHelper.getButtonHideTransition(vb.getBtn))
            addTransition(Fade().apply {
                addTarget(vb.bg)
            })
            // The move transitions use ingredientsIconData to animate each card toward its icon,
            // and they are added one by one to the same set.
            animationHelper.getCardsMoveTransition(cards, ingredientsIconData){ id ->
                presenter.onIngredientFlyEnd(id)
            }.forEach { transition ->
                addTransition(transition)
            }
            addListener(TransitionEndListener(onTransitionEnd))
        }
        TransitionManager.beginDelayedTransition(vb.root, fly)

        vb.description?.visibility = View.INVISIBLE
        // The basket is only hidden if it is still visible; on phones showButtonAndDescription has
        // already hidden it.
        vb.basketLayout.root.run {
            if (visibility == View.VISIBLE) {
                visibility = View.INVISIBLE
            }
        }
        vb.getBtn.visibility = View.INVISIBLE
        vb.bg.visibility = View.INVISIBLE
        for (card in cards) {
            card.view.visibility = View.INVISIBLE
        }
    }

    /**
     * The view calls below need vb, and the chained animations need animationHelper and
     * itemSpaceV, so this must run after getContentView and onCreate.
     */
    override fun init(ingredientItems: List<IngredientItem>, basketPresentation: BasketPresentation) {
        val inflater = layoutInflater
        vb.basketLayout.basketBottom.setImageBitmap(basketPresentation.bottom)
        vb.basketLayout.basketTop.setImageBitmap(basketPresentation.top)

        // Each Card pairs the item's id with its view, so later move transitions can report which
        // ingredient finished.
        cards = ingredientItems.map {
            Card(it.id,
                createIngredientView(it, inflater, vb.root)
            )
        }

        for (card in cards) {
            vb.root.addView(card.view)
        }

        cardRows = splitIntoRows(cards)

        // Constraints are applied only after the views are added to vb.root, since
        // ConstraintSet.applyTo works on the root's current children.
        constrainCardsToBasket(cards)

        // The show sequence waits for the first pre-draw so card heights are known to
        // setRowsMargin.
        vb.root.runOnPreDraw {
            showContentWithLayout()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching after super releases the presenter's reference to this view once the view is
        // gone.
        presenter.detachView()
    }

    override fun onIngredientsIconDataReady(ingredientsIconData: Map<String, IngredientIconData>) {
        // Icon data from the listener is passed straight on to the presenter, which decides when
        // to call hideContent.
        presenter.onRecipesPrepared(ingredientsIconData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back and outside touches cannot dismiss the dialog; it only closes through
        // onCardsMoveFinished.
        isCancelable = false
        presenter.attachView(this)
        vb.getBtn.setOnClickListener { presenter.onGetBtnClick() }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isBlurEnabled(): Boolean {
        return false
    }

    override fun onCardsMoveFinished() {
        close()
    }
    // endregion override

    override fun setGetEnabled(value: Boolean) {
        vb.getBtn.isEnabled = value
    }

    override fun isGetEnabled(): Boolean {
        return vb.getBtn.isEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleAndStringResources.BaseDialogFragmentNoDim)

        // Arguments must come from createBundle: a missing key makes getSerializable return null,
        // and the non-null casts then throw.
        val args: Bundle = requireArguments()
        val event = args.getSerializable(EXTRA_RECIPE_EVENT) as RecipeEvent
        val ingredients = args.getSerializable(EXTRA_INGREDIENTS) as List<IngredientValue>
        val basketType = args.getSerializable(EXTRA_BASKET_TYPE) as BasketType
        // The hosting parent fragment must implement IngredientsListener; otherwise this cast
        // throws ClassCastException.
        val ingredientsListener = parentFragment as IngredientsListener

        (requireContext().applicationContext as RecipeEventComponent)
            .createRecipeEventGetIngredientsComponent(
                GetIngredientsRecipeEventModule (
                    lifecycleScope,
                    event,
                    ingredients,
                    basketType,
                    ingredientsListener
                ))
            .inject(this)

        // Created here so it exists before init starts any transition.
        animationHelper = BasketTransitions(requireContext())

        itemSpaceV = AppContext.getInstance()
            .getDimensionPixelSize(requireContext(), RecipeEventDimens.recipe_event_get_ing_item_space_v)
    }

    /**
     * Lets a lambda serve as a transition listener; hideContent uses it to call its callback once
     * the whole set ends.
     */
    class TransitionEndListener(private val onEnd: ()->Unit) : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            onEnd.invoke()
        }
    }

    companion object {
        private const val EXTRA_RECIPE_EVENT = "recipe_event"
        private const val EXTRA_INGREDIENTS = "ingredients"
        private const val EXTRA_BASKET_TYPE = "basket_type"

        /**
         * Keys match the ones read in onCreate; the ingredients are passed as an ArrayList so the
         * list can be stored with putSerializable.
         */
        @JvmStatic
        fun createBundle(recipeEvent: RecipeEvent, ingredients: ArrayList<IngredientValue>, basketType: BasketType) : Bundle {
            val args = Bundle()
            args.putSerializable(EXTRA_RECIPE_EVENT, recipeEvent)
            args.putSerializable(EXTRA_INGREDIENTS, ingredients)
            args.putSerializable(EXTRA_BASKET_TYPE, basketType)
            return args
        }
    }
}
