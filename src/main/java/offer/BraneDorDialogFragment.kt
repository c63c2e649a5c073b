/*
 * Shows a bundle purchase offer as a two-step dialog, with product cards, a price and a buy
 * button, and lets an injected OfferPresenter drive it through the OfferView callbacks. onCreate
 * reads the offer kind and state from the arguments and injects the presenter. onCreateView builds
 * the cards layout, and onViewCreated attaches the view and asks the presenter to load the offer.
 * The first step sells the bundle. Backing out of it asks the presenter for a second step that
 * shows a countdown or a finished-timer notice, and the buy button there returns to the first
 * step. The shared field pendingAction decides what back and the close button do at each moment,
 * and each transition's listener rewires it.
 */
package offer

import android.app.Dialog
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import app.binding.offer.FragmentDialogBraneDorBinding
import app.puzzle.model.Product
import app.res.OfferDimens
import app.res.OfferDrawables
import app.res.OfferLayouts
import app.res.OfferViewIds
import app.store.StoreOffer
import audio.AmbientMusicListener
import audio.MusicManager2
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.RawResources
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.billing.PurchaseLocation
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.Action
import com.rentania.utils.AppContext
import com.rentania.utils.TimeUtils
import com.evrito.feature.offerssystem.domain.conversion.BraneDorSoundController
import com.evrito.feature.offerssystem.presentation.conversion.BraneDorCardView
import branedor.BraneDorComponentArgs
import injection.melritec.BraneDorComponentProvider
import offers2.OfferType
import navigation.NavigationRunner

@Suppress("unused", "MemberVisibilityCanBePrivate", "UNUSED_PARAMETER")
class BraneDorDialogFragment : BaseDialogFragment(), OfferView, AmbientMusicListener {

    /**
     * Filled by component.inject in onCreate, so onStart and onViewCreated may use it only after
     * onCreate has run.
     */
    lateinit var mPresenter: OfferPresenter

    private lateinit var binding: FragmentDialogBraneDorBinding

    /**
     * Picks the cards layout, dimensions, icon and title in setupCardsLayout and the helper
     * methods it calls; it is also passed to buyProducts.
     */
    private lateinit var offerType: StoreOffer.OfferType
    /**
     * Selects the colour scheme in applyOfferStateStyle and gates every super-offer-only branch
     * (discount badge, strike-through price, finished-timer texts).
     */
    private lateinit var offerSystemState: OfferType
    /**
     * May be null; it is only forwarded to the presenter when buying.
     */
    private var fromLocation: PurchaseLocation? = null

    /**
     * Set only by setupCardsLayout: true for TWO_FOR_ONE_PRICE, false for the three- and four-card
     * offers. applyDialogHeight reads it to choose two-card or three-card heights.
     */
    private var isTwoForOne = false

    /**
     * Default back behaviour: mark the action declined, then close.
     */
    private val closeAction: Action = Action { this.declineAndClose() }
    /**
     * Run by both the hardware back key and the close button. Null means both are ignored, which
     * is its value while step transitions run. It becomes moveToSecondStep once the first step is
     * armed, and returns to closeAction when a timed second step appears.
     */
    private var pendingAction: Action? = closeAction
    private lateinit var transitionProvider: OfferTransitions
    /**
     * Returned by getDialogName and replaceable by the presenter through updateDialogName.
     */
    private var dialogName = "BraneDorDialogFragment"

    /**
     * Created in onCreate rather than injected; onStart and onStop forward the lifecycle to it.
     */
    private lateinit var musicManager: BraneDorSoundController

    override fun getDialogName(): String = dialogName

    override fun isFullScreen(): Boolean = false

    override fun createBackgroundClickListener(): View.OnClickListener? = null

    /**
     * Reached through closeAction, so it runs whenever back is pressed while pendingAction still
     * holds the default.
     */
    private fun declineAndClose() {
        setActionAccepted(false)
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keys must match those written by createBundle. A missing from_location yields null,
        // while a missing offer_type or system_offer_item fails the non-null cast and throws.
        fromLocation = requireArguments().getSerializable("from_location") as PurchaseLocation?
        offerType = requireArguments().getSerializable("offer_type") as StoreOffer.OfferType
        offerSystemState = requireArguments().getSerializable("system_offer_item") as OfferType

        // The application context must implement BraneDorComponentProvider, or this cast
        // throws ClassCastException.
        val component = (requireContext().applicationContext as BraneDorComponentProvider).createBraneDorDialogComponent(
            BraneDorComponentArgs(lifecycleScope, systemOfferState = offerSystemState, offerType = offerType)
        )
        // Must precede any use of mPresenter, which every later lifecycle callback relies on.
        component.inject(this)

        transitionProvider = OfferTransitions()
        musicManager = BraneDorSoundController()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setupCardsLayout writes into binding, so getContentView must already have inflated it by
        // the time super returns.
        val v = super.onCreateView(inflater, container, savedInstanceState)
        setupCardsLayout()
        // The popup sound plays only on a fresh show, not when the fragment is recreated from
        // saved state.
        if (savedInstanceState == null) {
            musicManager.playShowPopup()
        }
        return v
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = FragmentDialogBraneDorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Routes the system back key to pendingAction instead of the default dismissal; while
        // pendingAction is null, back does nothing.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                pendingAction?.call()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        musicManager.onStart()
        mPresenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Only the sound controller is stopped here; the presenter is detached later, in
        // onDestroyView.
        musicManager.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attachView must come before loadOffer, so the price and product callbacks triggered by
        // loading have a view to reach.
        mPresenter.attachView(this)
        mPresenter.loadOffer()

        binding.apply {
            // close follows pendingAction like the back key, whereas refuse always declines and
            // closes.
            close.setOnClickListener { onBackClicked(it) }
            refuse.setOnClickListener { onCloseClicked(it) }
            // SRC_IN replaces the spinner's colours with green while keeping its alpha shape.
            priceProgress.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    ColorResourceIds.common_text_butt_green
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the loop started by playTimerLoop, then mirrors the attachView from onViewCreated.
        musicManager.stopTimerLoop()
        mPresenter.detachView()
    }

    /**
     * The opening sound is instead played by playShowPopup in onCreateView.
     */
    override fun playOpenSound() {
        // do nothing
    }

    override fun playAmbientMusic(musicManager: MusicManager2) {
        // Uses the MusicManager2 parameter, which shadows the BraneDorSoundController field of the
        // same name.
        musicManager.startMusicSmoothly(
            RawResources.randombox_main,
            true,
            false
        )
    }

    override fun updateDialogName(name: String) {
        dialogName = name
    }

    override fun updateBelvaDorDiscount(belvaDorDiscount: Int) {
        // applyOfferStateStyle hides oldPrice in BelvaDor states; this fills it with the discount
        // text and shows it again.
        binding.oldPrice.text = getString(StringResourceIds.big_offer_benefit, belvaDorDiscount)
        binding.oldPrice.isVisible = true
    }

    private fun runSecondStepTransition(hasTimer: Boolean, storeOffer: StoreOffer) {
        // Guard needed because this runs from a transition end callback, which may fire after the
        // view is gone.
        if (!hasView()) return
        val transition = transitionProvider
            .createSecondStepTransition()
            .addListener(createTransitionListener(false))
        // The transition begins before updateTimerState, so that method's visibility and text
        // changes are animated; its end listener then rewires buy to go back to the first step.
        TransitionManager.beginDelayedTransition(binding.root, transition)
        updateTimerState(hasTimer, storeOffer)
    }

    private fun updateTimerState(withTimer: Boolean, storeOffer: StoreOffer) {
        // Example: the timer has ended (withTimer false) and the state is SuperOffer, so the timer
        // and close button hide, refuse shows the only exit, and the finished texts include
        // storeOffer.discount. Any other state with withTimer false falls to the timer branch.
        if (!withTimer && (isSuperOffer() || isSuperOfferEnded())) {
            binding.apply {
                timer.isVisible = false
                close.isVisible = false
                refuse.isVisible = true
                subtitle.setText(StringResourceIds.conversion_offer_title_timer_finished)
                description.text = AppContext.instance.getString(StringResourceIds.conversion_offer_description_timer_finished, storeOffer.discount)
            }
        } else {
            // The loop runs until onDestroyView calls stopTimerLoop.
            musicManager.playTimerLoop()
            binding.apply {
                timer.isVisible = true
                subtitle.setText(StringResourceIds.conversion_offer_title_timer)
                description.setText(StringResourceIds.conversion_offer_description_timer)
                // Re-arms back and close to decline and close, after showSecondStep had set
                // pendingAction to null.
                pendingAction = closeAction
            }
        }

        binding.apply {
            secondStep.isVisible = true
            // Only the label changes here; the click handler is swapped when the transition from
            // runSecondStepTransition ends.
            buy.setText(StringResourceIds.btn_back)
        }
    }

    private fun hideOfferViews(hasTimer: Boolean) {
        // isInvisible keeps each view's layout space, so only applyDialogHeight changes the
        // dialog's size.
        binding.cardsContainer.isInvisible = true
        binding.oldPrice.isInvisible = true
        binding.discountIcon.isInvisible = true
        applyDialogHeight(hasTimer)
    }

    /**
     * Maps offerType to resource ids. For example, THREE_FOR_ONE_PRICE picks the 3_in_1 layout,
     * the 3_1 width and height, the sale_65 icon and the three-card top margin. FOUR_FOR_ONE_PRICE
     * shares the 3_1 sizes and margin but has its own layout, icon and title. The non-discount
     * branches leave isTwoForOne unchanged.
     */
    private fun setupCardsLayout() {
        val layout: Int
        val dialogWidth: Int
        val dialogHeight: Int
        val iconId: Int
        val titleId: Int
        val cardsTopMargin: Int

        when (offerType) {
            StoreOffer.OfferType.TWO_FOR_ONE_PRICE -> {
                layout = OfferLayouts.conversion_offer_2_in_1
                dialogWidth = OfferDimens.conversion_offer_dialog_2_1_width
                dialogHeight = OfferDimens.conversion_offer_dialog_2_1_height
                iconId = OfferDrawables.conversion_offer_sale_50
                titleId = StringResourceIds.two_for_one_price
                cardsTopMargin = OfferDimens.conversion_offer_dialog_2_cards_margin_top
                isTwoForOne = true
            }

            StoreOffer.OfferType.THREE_FOR_ONE_PRICE -> {
                layout = OfferLayouts.conversion_offer_3_in_1
                dialogWidth = OfferDimens.conversion_offer_dialog_3_1_width
                dialogHeight = OfferDimens.conversion_offer_dialog_3_1_height
                iconId = OfferDrawables.conversion_offer_sale_65
                titleId = StringResourceIds.three_for_one_price
                cardsTopMargin = OfferDimens.conversion_offer_dialog_3_cards_margin_top
                isTwoForOne = false
            }

            StoreOffer.OfferType.FOUR_FOR_ONE_PRICE -> {
                layout = OfferLayouts.conversion_offer_4_in_1
                dialogWidth = OfferDimens.conversion_offer_dialog_3_1_width
                dialogHeight = OfferDimens.conversion_offer_dialog_3_1_height
                iconId = OfferDrawables.conversion_offer_sale_80
                titleId = StringResourceIds.four_for_one_price
                cardsTopMargin = OfferDimens.conversion_offer_dialog_3_cards_margin_top
                isTwoForOne = false
            }

            StoreOffer.OfferType.TWO_FOR_ONE_PRICE_NON_DISCOUNT,
            StoreOffer.OfferType.THREE_FOR_ONE_PRICE_NON_DISCOUNT,
            StoreOffer.OfferType.FOUR_FOR_ONE_PRICE_NON_DISCOUNT -> {
                layout = 0
                dialogWidth = 0
                dialogHeight = 0
                iconId = 0
                titleId = 0
                cardsTopMargin = 0
            }
        }

        // Inflated without attaching, then added explicitly, so the cards become the container's
        // child.
        layoutInflater.inflate(layout, binding.cardsContainer, false).also { binding.cardsContainer.addView(it) }
        // Each of these helpers clones the root's current constraints before applying, so each
        // builds on the previous one's result.
        applyTitleMinWidth()
        binding.title.setText(titleId)
        applyBackgroundWidth()
        applyFooterMargins()
        // Resolves the dimen id to pixels and sets only the top margin, zeroing the other three.
        val marginTopCardsView = resources.getDimensionPixelSize(cardsTopMargin)
        val topParams = (binding.cardsContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(
                0,
                marginTopCardsView,
                0,
                0
            )
        }
        binding.cardsContainer.layoutParams = topParams
        val newWidth = resources.getDimensionPixelSize(dialogWidth)
        val newHeight = resources.getDimensionPixelSize(dialogHeight)
        // Sizes the border image to the chosen dialog dimensions through its layout params.
        val params = binding.border.layoutParams

        params.width = newWidth
        params.height = newHeight
        binding.border.layoutParams = params

        // Only super-offer states show the percentage badge; every other state collapses it with
        // isGone.
        if (isSuperOffer() || isSuperOfferEnded()) {
            binding.discountIcon.isVisible = true
            binding.discountIcon.setImageResource(iconId)
        } else {
            binding.discountIcon.isGone = true
        }

        // Runs last so BelvaDor states can override the title text set above and hide the discount
        // badge.
        applyOfferStateStyle()
    }

    /**
     * Bottom margin depends on the card count, and the height is the first-step footer height.
     * returnToFirstStep calls this again to undo the second-step sizes set by applyDialogHeight.
     */
    private fun applyFooterMargins() {
        val bottomMargin: Int = when (offerType) {
            StoreOffer.OfferType.TWO_FOR_ONE_PRICE -> OfferDimens.conversion_offer_dialog_margin_bottom_2_1
            StoreOffer.OfferType.THREE_FOR_ONE_PRICE -> OfferDimens.conversion_offer_dialog_margin_bottom_3_1
            StoreOffer.OfferType.FOUR_FOR_ONE_PRICE -> OfferDimens.conversion_offer_dialog_margin_bottom_4_1

            StoreOffer.OfferType.TWO_FOR_ONE_PRICE_NON_DISCOUNT,
            StoreOffer.OfferType.THREE_FOR_ONE_PRICE_NON_DISCOUNT,
            StoreOffer.OfferType.FOUR_FOR_ONE_PRICE_NON_DISCOUNT -> 0
        }

        val set = ConstraintSet()
        set.clone(binding.root)
        set.constrainHeight(
            OfferViewIds.border,
            AppContext.instance.getDimensionPixelSize(context, OfferDimens.conversion_offer_first_dialog_footer_height)
        )
        set.setMargin(OfferViewIds.border, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(bottomMargin))
        set.applyTo(binding.root)
    }

    /**
     * Worked case: a THREE_FOR_ONE_PRICE offer with a running timer gives isTwoForOne false and
     * hasTimer true, so the border gets second_dialog_height_3_cards_timer and
     * margin_bottom_timer. The bottom margin depends only on hasTimer.
     */
    private fun applyDialogHeight(hasTimer: Boolean) {
        val height: Int
        val marginBottom: Int

        if (isTwoForOne) {
            height = resources.getDimensionPixelSize(
                if (hasTimer) OfferDimens.conversion_offer_second_timer_dialog_height
                else OfferDimens.conversion_offer_second_dialog_height
            )
        } else {
            height = resources.getDimensionPixelSize(
                if (hasTimer) OfferDimens.conversion_offer_second_dialog_height_3_cards_timer
                else OfferDimens.conversion_offer_second_dialog_height_3_cards
            )
        }

        marginBottom = resources.getDimensionPixelSize(
            if (hasTimer) OfferDimens.conversion_offer_second_dialog_margin_bottom_timer
            else OfferDimens.conversion_offer_second_dialog_margin_bottom_no_timer
        )

        // Cloning keeps every other constraint and changes only the border's height and bottom
        // margin.
        val constraintSet = ConstraintSet().apply { clone(binding.root) }
        constraintSet.apply {
            constrainHeight(OfferViewIds.border, height)
            setMargin(OfferViewIds.border, ConstraintSet.BOTTOM, marginBottom)
        }.applyTo(binding.root)
    }

    /**
     * Sets the border's constrained width per card count, before setupCardsLayout resizes it.
     */
    private fun applyBackgroundWidth() {
        val width: Int

        when (offerType) {
            StoreOffer.OfferType.TWO_FOR_ONE_PRICE -> width = OfferDimens.conversion_offer_bg_width_2
            StoreOffer.OfferType.THREE_FOR_ONE_PRICE -> width = OfferDimens.conversion_offer_bg_width_3
            StoreOffer.OfferType.FOUR_FOR_ONE_PRICE -> width = OfferDimens.conversion_offer_bg_width_4

            StoreOffer.OfferType.TWO_FOR_ONE_PRICE_NON_DISCOUNT,
            StoreOffer.OfferType.THREE_FOR_ONE_PRICE_NON_DISCOUNT,
            StoreOffer.OfferType.FOUR_FOR_ONE_PRICE_NON_DISCOUNT -> width = 0
        }

        val set = ConstraintSet().apply { clone(binding.root) }
        set.apply {
            constrainWidth(
                OfferViewIds.border, AppContext.instance.getDimensionPixelSize(context, width)
            )
        }.applyTo(binding.root)
    }

    /**
     * Gives the title ribbon a minimum width per card count, so it spans the cards below it.
     */
    private fun applyTitleMinWidth() {
        val minWidth: Int

        when (offerType) {
            StoreOffer.OfferType.TWO_FOR_ONE_PRICE -> minWidth = OfferDimens.conversion_offer_title_min_width_2
            StoreOffer.OfferType.THREE_FOR_ONE_PRICE -> minWidth = OfferDimens.conversion_offer_title_min_width_3
            StoreOffer.OfferType.FOUR_FOR_ONE_PRICE -> minWidth = OfferDimens.conversion_offer_title_min_width_4

            StoreOffer.OfferType.TWO_FOR_ONE_PRICE_NON_DISCOUNT,
            StoreOffer.OfferType.THREE_FOR_ONE_PRICE_NON_DISCOUNT,
            StoreOffer.OfferType.FOUR_FOR_ONE_PRICE_NON_DISCOUNT -> minWidth = 0
        }

        val set = ConstraintSet().apply { clone(binding.root) }
        set.apply {
            constrainMinWidth(
                OfferViewIds.title, AppContext.instance.getDimensionPixelSize(context, minWidth)
            )
        }.applyTo(binding.root)
    }

    /**
     * These two checks gate all super-offer-only UI in this class.
     */
    private fun isSuperOffer(): Boolean = offerSystemState == OfferType.SuperOffer

    private fun isSuperOfferEnded(): Boolean = offerSystemState == OfferType.SuperOfferEnded

    override fun onPriceLoaded(offer: StoreOffer) {
        // Until this runs, the buy button has no click handler and back still runs closeAction.
        binding.priceProgress.isGone = true
        // Strike-through only in super-offer states. In BelvaDor states oldPrice keeps the text
        // from updateBelvaDorDiscount and the flags cleared by applyOfferStateStyle.
        if (isSuperOffer() || isSuperOfferEnded()) {
            binding.oldPrice.paintFlags =
                binding.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.oldPrice.text = offer.price
        }
        // The button label embeds the discounted price, while oldPrice holds the full price.
        binding.buy.text = AppContext.instance.getString(
            StringResourceIds.conversion_offer_buy, offer.discountPrice
        )
        // The listener arms the first step when the transition ends: buy starts purchasing, and
        // back or close lead to the second step. The visibility changes below it are animated by
        // this transition.
        TransitionManager.beginDelayedTransition(
            getContainer(), transitionProvider.createAutoTransition()
                .addListener(createTransitionListener(true))
        )
        if (isSuperOffer() || isSuperOfferEnded()) {
            binding.discountIcon.isVisible = true
        }
        binding.oldPrice.isVisible = true
    }

    /**
     * Fills the coin card, then binds product i to cardViewIds[i]. For example, two products fill
     * card_package_1 and card_package_2. Products must not outnumber the three ids, and each used
     * id must exist in the inflated cards layout.
     */
    override fun onProductsLoaded(offer: StoreOffer) {
        val cards = binding.root.findViewById<ViewGroup>(OfferViewIds.cards)
        val coins = cards.findViewById<BraneDorCardView>(OfferViewIds.card_coins)
        coins.setAmount(offer.coins)
        val products = offer.products
        for (i in products.indices) {
            val product = products[i]
            val card = cards.findViewById<BraneDorCardView>(cardViewIds[i])
            card.loadImage(product.bigIconUrl)
            card.setAmount(product.pictureCount)
            // Each card captures its own product, so a click opens the dialog for that product's
            // code.
            card.setOnClickListener { onCardClicked(product, it) }
        }
    }

    private fun onCardClicked(product: Product, view: View) {
        navigationOrThrow.moveDranoLiaDialog(product.code)
    }

    /**
     * Same path as the hardware back key, so both follow the current step's pendingAction.
     */
    private fun onBackClicked(view: View) {
        pendingAction?.call()
    }

    /**
     * Plays the click sound, then declines and closes without consulting pendingAction.
     */
    private fun onCloseClicked(view: View) {
        musicManager.playButtonClick()
        setActionAccepted(false)
        close()
    }

    /**
     * With isFirstStep true, buy purchases and back moves to the second step. With false, buy
     * returns to the first step and pendingAction is left as it was. Shimmer restarts in both
     * cases, and the view check covers callbacks arriving after destruction.
     */
    private fun createTransitionListener(isFirstStep: Boolean): TransitionListenerAdapter {
        return object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                if (!hasView()) return
                binding.buyShimmer.startShimmerAnimation()
                if (isFirstStep) {
                    binding.buy.setOnClickListener { onBuyClick(it) }
                    pendingAction = Action { moveToSecondStep() }
                } else {
                    binding.buy.setOnClickListener { onBackToFirstStepClick(it) }
                }
            }

            /**
             * buyAndClose marks the action accepted before close, so the dialog ends as accepted.
             */
            private fun onBuyClick(view: View) {
                musicManager.playButtonClick()
                NavigationRunner(navigationOrThrow).run { buyAndClose() }
                close()
            }

            private fun onBackToFirstStepClick(view: View) {
                musicManager.playButtonClick()
                // Sends the closed analytics event before asking the presenter to go back to the
                // first step.
                sendDialogClosedAnalytics(true)
                mPresenter.returnToFirstStep()
            }

            private fun buyAndClose() {
                setActionAccepted(true)
                // Forwards offerType and the possibly null fromLocation unchanged.
                mPresenter.buyProducts(offerType, fromLocation)
            }

            private fun moveToSecondStep() {
                // Only asks the presenter; the presenter answers through showSecondStep.
                mPresenter.moveSecondStep()
            }
        }
    }

    /**
     * Runs at the end of setupCardsLayout. The BelvaDor states override the title set there, hide
     * the badge, clear paint flags (dropping any strike-through) and hide oldPrice until
     * updateBelvaDorDiscount shows it. Every other state keeps the layout's defaults.
     */
    private fun applyOfferStateStyle() {
        when (offerSystemState) {
            OfferType.SuperOffer, OfferType.SuperOfferEnded -> {
                binding.close.setImageResource(DrawableResourceIds.btn_close_offer_green_selector)
                binding.title.setBackgroundResource(DrawableResourceIds.conversion_offer_title_ribbon)
                binding.border.setImageResource(OfferDrawables.conversion_offer_bg)
            }

            OfferType.BelvaDorStandard, OfferType.BelvaDorDiscount -> {
                binding.close.setImageResource(DrawableResourceIds.btn_close_offer_red_selector)
                binding.title.setBackgroundResource(DrawableResourceIds.big_offer_title_ribbon)
                binding.border.setImageResource(0)
                binding.title.setText(StringResourceIds.big_offer_title_long)
                binding.discountIcon.isGone = true
                binding.oldPrice.paintFlags = 0
                binding.oldPrice.isInvisible = true
            }

            OfferType.BraneDorNew, OfferType.BraneDorNewEnded, OfferType.Moneybox,
            OfferType.NonPayedDiscount, OfferType.None -> {
                //styled by default values
            }
        }
    }

    override fun closeWithError() {
        // The dialog is dismissed first, then the error popup is shown through navigation.
        dismiss()
        navigationOrThrow.showInfoPopup(getString(StringResourceIds.conversion_offer_price_error))
    }

    override fun closeWindow() {
        close()
    }

    /**
     * Example: isTimeFinished false gives hasTimer true, so the timed opening sound plays and
     * timer heights are used. When the enter transition ends, runSecondStepTransition shows the
     * countdown. pendingAction stays null until then, so back and close are ignored mid-animation.
     */
    override fun showSecondStep(offer: StoreOffer, isTimeFinished: Boolean) {
        val hasTimer = !isTimeFinished
        binding.buyShimmer.stopShimmerAnimation()
        pendingAction = null

        val transition = transitionProvider.createEnterTransition()
            .addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    musicManager.playSecondStepOpen(hasTimer)
                }

                override fun onTransitionEnd(transition: Transition) {
                    runSecondStepTransition(hasTimer, offer)
                }
            })

        // Begins before hideOfferViews, so hiding the cards and shrinking the border are animated.
        TransitionManager.beginDelayedTransition(binding.root, transition)

        hideOfferViews(hasTimer)
    }

    /**
     * Works in two phases. It fades the whole root to invisible, restores the first-step views
     * while nothing is shown, then fades the root back in. That last fade's listener re-arms buy
     * and pendingAction as after onPriceLoaded.
     */
    override fun returnToFirstStep(offer: StoreOffer) {
        binding.buyShimmer.stopShimmerAnimation()
        pendingAction = null

        val transition = transitionProvider.createFadeTransition()
            .addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    musicManager.playFirstStepOpen()
                }

                override fun onTransitionEnd(transition: Transition) {

                    binding.cardsContainer.isVisible = true
                    binding.secondStep.isGone = true
                    binding.refuse.isGone = true
                    binding.oldPrice.isVisible = true
                    if (isSuperOffer() || isSuperOfferEnded()) {
                        binding.discountIcon.isVisible = true
                    }
                    binding.close.isVisible = true

                    // Resets the border to first-step size after applyDialogHeight shrank it.
                    applyFooterMargins()
                    binding.buy.text = AppContext.instance.getString(
                        StringResourceIds.conversion_offer_buy, offer.discountPrice
                    )


                    // This local transition shadows the outer one; it is the quick fade that
                    // reveals the restored root.
                    val transition = transitionProvider.createQuickFadeTransition()
                        .addListener(createTransitionListener(true))
                    TransitionManager.beginDelayedTransition(getContainer(), transition)

                    binding.root.isVisible = true
                }
            })

        TransitionManager.beginDelayedTransition(getContainer(), transition)

        binding.root.isInvisible = true
    }

    /**
     * Shrinks the border to the no-timer height and hides the countdown area. In super-offer
     * states the end callback then shows the finished texts and the refuse button. In other states
     * the second step stays hidden, though the sound still plays.
     */
    override fun showTimerFinished(offer: StoreOffer) {
        val transition = transitionProvider.createExitTransition()
            .addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    musicManager.playSecondStepOpen(false)
                }

                override fun onTransitionEnd(transition: Transition) {
                    if (isSuperOffer() || isSuperOfferEnded()) {
                        runSecondStepTransition(false, offer)
                    }
                }
            })

        TransitionManager.beginDelayedTransition(binding.root, transition)

        applyDialogHeight(false)

        binding.secondStep.isInvisible = true
    }

    override fun updateTimer(restTimerSeconds: Long) {
        // Turns the remaining seconds into a display string with TimeUtils.formatDaysTimerString,
        // then inserts it into the timer template.
        val formattedTime = TimeUtils.formatDaysTimerString(restTimerSeconds)
        binding.timer.text = AppContext.instance.getString(
            StringResourceIds.conversion_offer_timer, formattedTime
        )
    }

    companion object {

        /**
         * Indexed by product position in onProductsLoaded, so at most three products can be shown.
         */
        private val cardViewIds = intArrayOf(
            OfferViewIds.card_package_1, OfferViewIds.card_package_2, OfferViewIds.card_package_3
        )

        /**
         * Writes the three keys that onCreate reads. fromLocation may be null, but the other two
         * must be present for onCreate to succeed.
         */
        fun createBundle(
            offerType: StoreOffer.OfferType,
            offerSystemState: OfferType,
            fromLocation: PurchaseLocation?,
        ): Bundle {
            return Bundle().apply {
                putSerializable("from_location", fromLocation)
                putSerializable("offer_type", offerType)
                putSerializable("system_offer_item", offerSystemState)
            }
        }
    }
}
