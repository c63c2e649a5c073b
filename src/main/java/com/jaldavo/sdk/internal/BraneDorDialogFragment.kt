/*
 * Shows a bundle offer dialog in which a two-, three- or four-for-one card set, a price, an
 * optional timer step and a buy step appear one after another with animated transitions and
 * sounds. onCreate reads the arguments built by createArguments and builds the component that
 * injects mPresenter; the layout is set up in onCreateView, the presenter is attached in
 * onViewCreated and detached in onDestroyView. The view callbacks each start a TransitionManager
 * transition whose end listener moves on to the next step and rewires the buy button. The
 * callbacks share backPressAction, which decides what system back and the close button do at each
 * step, and twoCardsLayout, which setupCardsLayout sets and applyCardsHeight reads.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.TimeUtils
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
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.evrito.feature.offerssystem.presentation.conversion.BraneDorCardView
import javax.inject.Inject
import offers2.OfferType as OfferSystemState
import audio.AmbientMusicListener
import app.binding.offer.FragmentDialogBraneDorBinding

class BraneDorDialogFragment : BaseDialogFragment(), BraneDorView, AmbientMusicListener {

    /**
     * Filled by component.inject in onCreate; any use before that throws because the property is
     * lateinit.
     */
    @Inject
    lateinit var mPresenter: BraneDorPresenter

    private lateinit var vb: FragmentDialogBraneDorBinding

    /**
     * Nullable because createArguments accepts a null placement; it is only passed on to
     * showPurchase.
     */
    private var fromLocation: PlacementType2? = null
    private lateinit var offerType: BraneDor.Type
    private lateinit var offerSystemState: OfferSystemState
    private lateinit var transitionProvider: TransitionFactory4
    private lateinit var musicManager: MusicManager

    /**
     * True only for TWO_FOR_ONE_PRICE; applyCardsHeight uses it to pick the two-card or three-card
     * heights.
     */
    private var twoCardsLayout = false

    /**
     * Kept as a single instance so later steps can restore the dismiss behaviour by assigning it
     * back to backPressAction.
     */
    private val defaultDismissAction = Callback11(::dismissOffer)

    /**
     * Shared by the dialog's back handling and the close button. When null, both do nothing;
     * showBuyOption and finishOffer set it to null before their transitions, bindOffer's timer
     * branch restores dismissal, and the buy-step listener replaces it with a return to the
     * presenter content.
     */
    private var backPressAction: Callback11? = defaultDismissAction

    override var screenName = "BraneDorDialogFragment"
    override val isFullScreen: Boolean get() = false

    /**
     * Returning null means no outside-click listener is supplied to the base dialog.
     */
    override fun createOutsideClickListener(): View.OnClickListener? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys match those written by createArguments. fromLocation may be absent and becomes
        // null, while the two non-null casts below throw if their entry is missing.
        fromLocation = requireArguments().getSerializable("from_location") as PlacementType2?
        offerType = requireArguments().getSerializable("offer_type") as BraneDor.Type
        offerSystemState = requireArguments().getSerializable("system_offer_item") as OfferSystemState
        // The application context must implement BraneDorDialogComponentProvider or this cast
        // throws. The component is built from the offer state and type read above, so both must be
        // assigned first.
        val component = (requireContext().applicationContext as BraneDorDialogComponentProvider)
            .createBraneDorComponent(OfferStateFactory(ComponentFactory2.create(this), offerSystemState, offerType))
        component.inject(this)
        transitionProvider = TransitionFactory4()
        musicManager = MusicManager()
    }

    /**
     * Overrides the dialog's back press so that it runs backPressAction instead of the default
     * cancel; with a null action the back press is swallowed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : Dialog(requireActivity(), theme) {
        override fun onBackPressed() {
            backPressAction?.call()
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = FragmentDialogBraneDorBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setupCardsLayout uses vb, which createContentView assigns, so it has to run after the
        // base onCreateView.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setupCardsLayout()
        // The appear sound plays only on a fresh creation, not when the fragment is recreated from
        // saved state.
        if (savedInstanceState == null) {
            musicManager.playAppearSound()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Music is released together with the view, and the presenter is detached so it stops
        // calling into a view that no longer exists.
        musicManager.release()
        mPresenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with pause in onStop, so audio follows the visible lifetime while release stays
        // in onDestroyView.
        musicManager.resume()
        mPresenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        musicManager.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before initialize so the presenter can already call back during
        // initialization.
        mPresenter.attachView(this)
        mPresenter.initialize()
        vb.closeButton.setOnClickListener { onBackClicked() }
        vb.refuseButton.setOnClickListener { onCloseClicked() }
        // Tints the indeterminate spinner shown while the price loads; showOfferPrice hides it.
        vb.priceProgress.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(requireContext(), ColorRes.common_text_butt_green),
            PorterDuff.Mode.SRC_IN
        )
    }

    override fun showDefaultPopup() {}

    /**
     * The old-price view is reused for the benefit text and made visible, since applyOfferStyle
     * leaves it invisible for the BelvaDor states.
     */
    override fun showBelvaDorBenefit(belvaDorDiscount: Int) {
        vb.oldPrice.text = getString(
            StringResources2.big_offer_benefit,
            belvaDorDiscount
        )
        vb.oldPrice.visibility = View.VISIBLE
    }

    override fun showOfferCards(offer: BraneDor) {
        // beginDelayedTransition records the layout before the changes made after it in this
        // method (the new card-area height and the hidden second step) and animates them. For the
        // two super-offer states the end listener goes straight to the second step without a
        // timer.
        TransitionManager.beginDelayedTransition(
            vb.root,
            transitionProvider.createCardsSlideIn().addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    musicManager.playCardsSound(false)
                }

                override fun onTransitionEnd(transition: Transition) {
                    if (isSuperOffer() || isSuperOfferEnded()) {
                        animateAndShow(false, offer)
                    }
                }
            })
        )

        applyCardsHeight(false)
        vb.secondStep.visibility = View.INVISIBLE
    }

    override fun updateTimer(restTimerSeconds: Long) {
        // The remaining seconds are formatted as a day timer string and put into the localized
        // timer template.
        val time = TimeUtils.formatDaysTimerString(restTimerSeconds)
        vb.timer.text = AppContextHolder.getInstance().getString(StringResources2.conversion_offer_timer, time)
    }

    /**
     * Runs in two phases: a quick fade-out animates hiding the root, and when it ends the views
     * are reset to the first-step look, a fade-in is started and the root is shown again. The
     * fade-in ends with the buy-step listener.
     */
    override fun showBuyOption(offer: BraneDor) {
        vb.buyShimmer.stopShimmerAnimation()
        // Back is disabled until the fade-in listener installs the return-to-content action.
        backPressAction = null
        TransitionManager.beginDelayedTransition(contentContainer, transitionProvider.createQuickFadeOut().addListener(object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                musicManager.playBuyOptionSound()
            }

            override fun onTransitionEnd(transition: Transition) {
                vb.cardsContainer.visibility = View.VISIBLE
                vb.secondStep.visibility = View.GONE
                vb.refuseButton.visibility = View.GONE
                vb.oldPrice.visibility = View.VISIBLE
                if (isSuperOffer() || isSuperOfferEnded()) {
                    vb.discountIcon.visibility = View.VISIBLE
                }
                vb.closeButton.visibility = View.VISIBLE
                // Restores the first-step footer height and margin that applyCardsHeight may have
                // replaced.
                applyFooterConstraints()

                vb.buyButton.text = AppContextHolder.getInstance().getString(StringResources2.conversion_offer_buy, offer.discountPrice)
                TransitionManager.beginDelayedTransition(contentContainer, transitionProvider.createQuickFadeIn().addListener(createTransitionListener(true)))
                vb.root.visibility = View.VISIBLE
            }
        }))
        // Hiding the root is the change the fade-out transition animates.
        vb.root.visibility = View.INVISIBLE
    }

    /**
     * The parameter shadows the musicManager field; the main track is played on the SoundManager
     * that was passed in.
     */
    override fun playMainMusic(musicManager: SoundManager) {
        musicManager.playMusic(MusicTrackRes.randombox_main, true, false)
    }

    override fun showOfferPrice(offer: BraneDor) {
        vb.priceProgress.visibility = View.GONE
        if (isSuperOffer() || isSuperOfferEnded()) {
            // Strike-through marks the full price as the old price next to the discounted price on
            // the buy button.
            vb.oldPrice.paintFlags = vb.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            vb.oldPrice.text = offer.price
        }
        vb.buyButton.text = AppContextHolder.getInstance().getString(StringResources2.conversion_offer_buy, offer.discountPrice)

        // The buy-step listener on this transition wires the buy button to the purchase once the
        // animation ends.
        TransitionManager.beginDelayedTransition(contentContainer, transitionProvider.createAutoTransition().addListener(createTransitionListener(true)))

        if (isSuperOffer() || isSuperOfferEnded()) {
            vb.discountIcon.visibility = View.VISIBLE
        }
        vb.oldPrice.visibility = View.VISIBLE
    }

    /**
     * hasTimer is the inverse of isTimeFinished. prepareCards makes the changes the main
     * transition animates, and its end starts the second step.
     */
    override fun finishOffer(offer: BraneDor, isTimeFinished: Boolean) {
        val hasTimer = !isTimeFinished
        vb.buyShimmer.stopShimmerAnimation()
        // Back is disabled during the animation; bindOffer restores it only in the timer branch.
        backPressAction = null
        TransitionManager.beginDelayedTransition(vb.root, transitionProvider.createMainTransition().addListener(object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                musicManager.playCardsSound(hasTimer)
            }

            override fun onTransitionEnd(transition: Transition) {
                animateAndShow(hasTimer, offer)
            }
        }))
        prepareCards(hasTimer)
    }

    private fun animateAndShow(hasTimer: Boolean, offer: BraneDor) {
        // A transition can end after the view is destroyed, so this returns early instead of
        // touching vb.
        if (!hasView()) {
            return
        }

        TransitionManager.beginDelayedTransition(vb.root, transitionProvider.createSecondStepTransition().addListener(createTransitionListener(false)))
        bindOffer(hasTimer, offer)
    }

    /**
     * The finished branch is taken only when there is no timer and the state is a super offer. For
     * example, SuperOfferEnded with isTimeFinished true hides timer and close, shows refuse, and
     * leaves back as finishOffer set it (null). Every other combination, including non-super
     * states with no timer, shows the timer texts and restores dismissal on back.
     */
    private fun bindOffer(hasTimer: Boolean, offer: BraneDor) {
        if (!hasTimer && (isSuperOffer() || isSuperOfferEnded())) {
            vb.timer.visibility = View.GONE
            vb.closeButton.visibility = View.GONE
            vb.refuseButton.visibility = View.VISIBLE
            vb.secondStepTitle.setText(StringResources2.conversion_offer_title_timer_finished)
            vb.description.text = AppContextHolder.getInstance().getString(
                StringResources2.conversion_offer_description_timer_finished,
                offer.discount
            )
        } else {
            musicManager.playTimerSound()
            vb.timer.visibility = View.VISIBLE
            vb.secondStepTitle.setText(StringResources2.conversion_offer_title_timer)
            vb.description.setText(StringResources2.conversion_offer_description_timer)
            backPressAction = defaultDismissAction
        }
        vb.secondStep.visibility = View.VISIBLE
        // The buy button shows the back label here; the second-step listener wires it to
        // onBuyLoading.
        vb.buyButton.setText(StringResources2.btn_back)
    }

    // Once the transition ends, starts the shimmer and wires the buy button for the current step.
    private fun createTransitionListener(isBuyStep: Boolean) = object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            if (!hasView()) {
                return
            }
            vb.buyShimmer.startShimmerAnimation()
            // The buy step sends clicks to the purchase and makes back return to the presenter
            // content. The other step sends clicks to onBuyLoading and leaves backPressAction
            // unchanged.
            if (isBuyStep) {
                vb.buyButton.setOnClickListener { onBuyClicked() }
                backPressAction = Callback11 { mPresenter.showContent() }
            } else {
                vb.buyButton.setOnClickListener { onBuyLoading() }
            }
        }
    }

    private fun onBuyClicked() {
        musicManager.playClickSound()
        // The purchase is handed to DelayedAction2 on the navigation and the dialog closes right
        // away.
        DelayedAction2(navigation).execute { onBuyConfirmed() }
        close()
    }

    private fun onBuyConfirmed() {
        // The offer is marked accepted before the presenter is asked to show the purchase for this
        // type and placement.
        setAccepted2(true)
        mPresenter.showPurchase(offerType, fromLocation)
    }

    private fun onBuyLoading() {
        musicManager.playClickSound()
        // Records a continue event and asks the presenter for its empty state; the dialog stays
        // open.
        sendContinueEvent(true)
        mPresenter.showEmptyState()
    }

    private fun onCardClicked(product: StoreProduct) {
        navigation.openProduct(product.code)
    }

    override fun bindCards(offer: BraneDor) {
        // The cards view is found inside the card layout that setupCardsLayout inflated into
        // cardsContainer, so this needs the view to exist.
        val cardsView = vb.root.findViewById<ViewGroup>(ViewIds4.cards)

        val freeCoinsCard = cardsView.findViewById<BraneDorCardView>(ViewIds4.card_coins)
        freeCoinsCard.setAmount(offer.coins)

        // Products map to cardIds in order, so the list may have at most three entries; each entry
        // must be a StoreProduct or the cast throws.
        for (i in offer.products.indices) {
            val product = offer.products[i] as StoreProduct
            val cardView = cardsView.findViewById<BraneDorCardView>(cardIds[i])
            cardView.loadImage(product.coverUrl)
            cardView.setAmount(product.pictureCount)
            cardView.setOnClickListener { onCardClicked(product) }
        }
    }

    /**
     * Hides the cards, old price and discount icon and resizes the border for the second step;
     * these are the changes finishOffer's transition animates.
     */
    private fun prepareCards(hasTimer: Boolean) {
        vb.cardsContainer.visibility = View.INVISIBLE
        vb.oldPrice.visibility = View.INVISIBLE
        vb.discountIcon.visibility = View.INVISIBLE

        applyCardsHeight(hasTimer)
    }

    /**
     * Chooses the card layout, background size, discount icon, header and card margin per offer
     * type. For example, THREE_FOR_ONE_PRICE gives the 3-in-1 layout, the 65 sale icon and
     * twoCardsLayout false; FOUR_FOR_ONE_PRICE reuses the 3-in-1 background sizes and margin.
     */
    private fun setupCardsLayout() {
        val layoutId: Int
        val backgroundWidth: Int
        val backgroundHeight: Int
        val discountIcon: Int
        val headerText: Int
        val cardsTopMargin: Int
        when (offerType) {
            BraneDor.Type.TWO_FOR_ONE_PRICE -> {
                layoutId = LayoutResources3.conversion_offer_2_in_1
                backgroundWidth = DimenRes.conversion_offer_dialog_2_1_width
                backgroundHeight = DimenRes.conversion_offer_dialog_2_1_height
                discountIcon = DrawableResIds2.conversion_offer_sale_50
                headerText = StringResources2.two_for_one_price
                cardsTopMargin = DimenRes.conversion_offer_dialog_2_cards_margin_top
                twoCardsLayout = true
            }

            BraneDor.Type.THREE_FOR_ONE_PRICE -> {
                layoutId = LayoutResources3.conversion_offer_3_in_1
                backgroundWidth = DimenRes.conversion_offer_dialog_3_1_width
                backgroundHeight = DimenRes.conversion_offer_dialog_3_1_height
                discountIcon = DrawableResIds2.conversion_offer_sale_65
                headerText = StringResources2.three_for_one_price
                cardsTopMargin = DimenRes.conversion_offer_dialog_3_cards_margin_top
                twoCardsLayout = false
            }

            BraneDor.Type.FOUR_FOR_ONE_PRICE -> {
                layoutId = LayoutResources3.conversion_offer_4_in_1
                backgroundWidth = DimenRes.conversion_offer_dialog_3_1_width
                backgroundHeight = DimenRes.conversion_offer_dialog_3_1_height
                discountIcon = DrawableResIds2.conversion_offer_sale_80
                headerText = StringResources2.four_for_one_price
                cardsTopMargin = DimenRes.conversion_offer_dialog_3_cards_margin_top
                twoCardsLayout = false
            }

            else -> {
                layoutId = 0
                backgroundWidth = 0
                backgroundHeight = 0
                discountIcon = 0
                headerText = 0
                cardsTopMargin = 0
            }
        }

        // The inflated card layout is added to cardsContainer; bindCards later finds the card
        // views inside it by id.
        layoutInflater.inflate(layoutId, vb.cardsContainer, false).also(vb.cardsContainer::addView)
        applyTitleWidth()

        vb.title.setText(headerText)
        applyBackgroundWidth()
        applyFooterConstraints()

        // setMargins replaces every margin, leaving only the type's top margin on the cards
        // container.
        val marginTopPx = resources.getDimensionPixelSize(cardsTopMargin)
        (vb.cardsContainer.layoutParams as ConstraintLayout.LayoutParams).let {
            it.setMargins(0, marginTopPx, 0, 0)
            vb.cardsContainer.layoutParams = it
        }

        val backgroundWidthPx = resources.getDimensionPixelSize(backgroundWidth)
        val backgroundHeightPx = resources.getDimensionPixelSize(backgroundHeight)
        vb.background.layoutParams.also {
            it.width = backgroundWidthPx
            it.height = backgroundHeightPx
            vb.background.layoutParams = it
        }

        // The discount icon is shown only for the two super-offer states.
        if (isSuperOffer() || isSuperOfferEnded()) {
            vb.discountIcon.visibility = View.VISIBLE
            vb.discountIcon.setImageResource(discountIcon)
        } else {
            vb.discountIcon.visibility = View.GONE
        }

        // Runs last so the BelvaDor styling can override the header text and discount icon set
        // above.
        applyOfferStyle()
    }

    /**
     * For the BelvaDor states the close button turns red, the background image is cleared, the
     * long title replaces the type header, and the discount icon and old price are hidden with
     * strike-through cleared until showBelvaDorBenefit. The super-offer states get green styling;
     * the remaining states keep the layout defaults.
     */
    private fun applyOfferStyle() {
        when (offerSystemState) {
            OfferSystemState.BelvaDorStandard, OfferSystemState.BelvaDorDiscount -> {
                vb.closeButton.setImageResource(DrawableRes.btn_close_offer_red_selector)
                vb.title.setBackgroundResource(DrawableRes.big_offer_title_ribbon)
                vb.background.setImageResource(0)
                val titleId = StringResources2.big_offer_title_long
                vb.title.setText(titleId)
                vb.discountIcon.visibility = View.GONE
                vb.oldPrice.paintFlags = 0
                vb.oldPrice.visibility = View.INVISIBLE
            }

            OfferSystemState.SuperOffer, OfferSystemState.SuperOfferEnded -> {
                vb.closeButton.setImageResource(DrawableRes.btn_close_offer_green_selector)
                vb.title.setBackgroundResource(DrawableRes.conversion_offer_title_ribbon)
                vb.background.setImageResource(DrawableResIds2.conversion_offer_bg)
            }

            OfferSystemState.BraneDorNew,
            OfferSystemState.BraneDorNewEnded,
            OfferSystemState.NonPayedDiscount,
            OfferSystemState.Moneybox,
            OfferSystemState.None -> Unit
        }
    }

    /**
     * Cloning the root's current constraints keeps everything else as it is and changes only the
     * border width before applying the set back to the root.
     */
    private fun applyBackgroundWidth() {
        val backgoundWidth: Int
        when (offerType) {
            BraneDor.Type.TWO_FOR_ONE_PRICE -> backgoundWidth =
                DimenRes.conversion_offer_bg_width_2

            BraneDor.Type.THREE_FOR_ONE_PRICE -> backgoundWidth =
                DimenRes.conversion_offer_bg_width_3

            BraneDor.Type.FOUR_FOR_ONE_PRICE -> backgoundWidth =
                DimenRes.conversion_offer_bg_width_4

            else -> backgoundWidth = 0
        }

        ConstraintSet().also {
            it.clone(vb.root)
            it.constrainWidth(
                ViewIds4.border,
                AppContextHolder.getInstance().getDimensionPx(context, backgoundWidth)
            )
            it.applyTo(vb.root)
        }
    }

    /**
     * The footer height is the same for all types and only the bottom margin varies. The border
     * view is shared with applyCardsHeight, so whichever of the two runs last decides its size.
     */
    private fun applyFooterConstraints() {
        val bottomMargin: Int
        when (offerType) {
            BraneDor.Type.TWO_FOR_ONE_PRICE -> bottomMargin =
                DimenRes.conversion_offer_dialog_margin_bottom_2_1

            BraneDor.Type.THREE_FOR_ONE_PRICE -> bottomMargin =
                DimenRes.conversion_offer_dialog_margin_bottom_3_1

            BraneDor.Type.FOUR_FOR_ONE_PRICE -> bottomMargin =
                DimenRes.conversion_offer_dialog_margin_bottom_4_1

            else -> bottomMargin = 0
        }

        ConstraintSet().also {
            it.clone(vb.root)
            it.constrainHeight(
                ViewIds4.border,
                AppContextHolder.getInstance().getDimensionPx(context, DimenRes.conversion_offer_first_dialog_footer_height)
            )
            it.setMargin(ViewIds4.border, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(bottomMargin))
            it.applyTo(vb.root)
        }
    }

    private fun isSuperOffer(): Boolean {
        // Identity comparison against the SuperOffer value; isSuperOfferEnded works the same way
        // for SuperOfferEnded.
        return offerSystemState === OfferSystemState.SuperOffer
    }

    private fun isSuperOfferEnded(): Boolean {
        return offerSystemState === OfferSystemState.SuperOfferEnded
    }

    /**
     * Picks the border height from the card count and timer, and the bottom margin from the timer
     * alone. For example, a two-card layout with a timer uses the second timer dialog height and
     * the timer bottom margin.
     */
    private fun applyCardsHeight(hasTimer: Boolean) {
        val heightId: Int
        heightId = if (twoCardsLayout) {
            if (hasTimer) {
                DimenRes.conversion_offer_second_timer_dialog_height
            } else {
                DimenRes.conversion_offer_second_dialog_height
            }
        } else {
            if (hasTimer) {
                DimenRes.conversion_offer_second_dialog_height_3_cards_timer
            } else {
                DimenRes.conversion_offer_second_dialog_height_3_cards
            }
        }

        val bottomMarginId = if (hasTimer) {
            DimenRes.conversion_offer_second_dialog_margin_bottom_timer
        } else {
            DimenRes.conversion_offer_second_dialog_margin_bottom_no_timer
        }

        val heightPx = resources.getDimensionPixelSize(heightId)
        val bottomMarginPx = resources.getDimensionPixelSize(bottomMarginId)

        ConstraintSet().also {
            it.clone(vb.root)
            it.constrainHeight(ViewIds4.border, heightPx)
            it.setMargin(ViewIds4.border, ConstraintSet.BOTTOM, bottomMarginPx)
            it.applyTo(vb.root)
        }
    }

    /**
     * Sets a minimum width for the title per type, so the ribbon spans the card row.
     */
    private fun applyTitleWidth() {
        val titleMinWidth: Int
        when (offerType) {
            BraneDor.Type.TWO_FOR_ONE_PRICE -> titleMinWidth =
                DimenRes.conversion_offer_title_min_width_2

            BraneDor.Type.THREE_FOR_ONE_PRICE -> titleMinWidth =
                DimenRes.conversion_offer_title_min_width_3

            BraneDor.Type.FOUR_FOR_ONE_PRICE -> titleMinWidth =
                DimenRes.conversion_offer_title_min_width_4

            else -> titleMinWidth = 0
        }

        ConstraintSet().also {
            it.clone(vb.root)
            it.constrainMinWidth(
                ViewIds4.title,
                AppContextHolder.getInstance().getDimensionPx(context, titleMinWidth)
            )
            it.applyTo(vb.root)
        }
    }

    override fun onOfferClosed() {
        close()
    }

    override fun onPriceError() {
        // The dialog is dismissed first, then the navigation shows the price error message.
        dismiss()
        navigation.showMessage(getString(StringResources2.conversion_offer_price_error))
    }

    private fun onBackClicked() {
        // The close button shares the back-press path, so it is also disabled whenever
        // backPressAction is null.
        backPressAction?.call()
    }

    /**
     * Refusing plays a click sound and closes with accepted false; dismissOffer does the same
     * without the sound.
     */
    private fun onCloseClicked() {
        musicManager.playClickSound()
        setAccepted2(false)
        close()
    }

    private fun dismissOffer() {
        setAccepted2(false)
        close()
    }

    companion object {

        /**
         * View ids of the product card slots, in the order offer.products is bound in bindCards.
         */
        private val cardIds = intArrayOf(
            ViewIds4.card_package_1,
            ViewIds4.card_package_2,
            ViewIds4.card_package_3
        )

        /**
         * Builds the arguments onCreate reads; the keys must stay in sync with the ones read
         * there.
         */
        fun createArguments(
            offerType: BraneDor.Type,
            offerSystemState: OfferSystemState,
            fromLocation: PlacementType2?
        ) = Bundle().also {
            it.putSerializable("from_location", fromLocation)
            it.putSerializable("offer_type", offerType)
            it.putSerializable("system_offer_item", offerSystemState)
        }
    }
}
