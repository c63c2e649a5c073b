/*
 * Shows a full-screen, non-cancelable reward dialog whose presenter drives every visual step.
 * onCreate reads the rewards, medal data, puzzle type, location and side offsets from the
 * arguments, builds an injection module from them, and injects the presenter, which is attached in
 * onViewCreated. After that the presenter calls the view methods to lay out cards in cardsRoot,
 * reveal, flip, explode or hide them, deal multiplier labels, and fly reward icons to the medals
 * panel or the top bar. Each step reports back through onEnd callbacks or presenter step methods.
 * The cards list, medalsPanel, flyViews and bonusViews carry state between those calls, so
 * showCards must run before any call that looks up a card, and showMedals must run before points
 * rewards are stacked.
 */
package com.jaldavo.sdk.internal

import app.ui.brilalor.BrineTixDialogBinding
import app.ui.binding3.BrineTixCardBinding
import android.animation.Animator
import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.rentania.mpuzzle.android.widget.MultiplierLabel
import com.rentania.mpuzzle.android.widget.ParticleView
import com.squareup.picasso.Picasso
import kotlin.math.abs
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixData
import com.rentania.mpuzzle.android.market.helpers.TypePuzzle
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType
import app.rewardcard.CardData
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.ValueReward

class BrineTixDialogFragment: BaseDialogFragment(), CardsView,
    MessageListener, RewardUiContract {

    /**
     * Set by the injected component at the end of onCreate. RewardActionListener reads it through
     * the fragment, so it cannot be private.
     */
    lateinit var presenter: RewardPresenter

    /**
     * Assigned in createContentView; touching any view before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: BrineTixDialogBinding
    /**
     * Null until showMedals runs. fadeCards and showMedal skip a null panel, but stackCards
     * asserts it for points rewards.
     */
    private var medalsPanel: MedalsPanel? = null
    /**
     * Replaced on every showCards call; findCard, hideAll and clear throw if showCards has not run
     * yet.
     */
    private lateinit var cards: List<RewardCardBinder>
    /**
     * Read from the arguments and used as the medals panel's left and right margins in showMedals.
     */
    private var leftOffset = 0
    private var rightOffset = 0
    /**
     * Collects the icons created by every stackCards call, so clear can remove them from the root.
     */
    private val flyViews = mutableListOf<View>()
    /**
     * Rebuilt by each showRewardRound; collectCards and showControls toggle these views together.
     */
    private val bonusViews = mutableListOf<View>()
    /**
     * A single shared instance, so that onDestroyView can call cancelAll on every card animation
     * started through it.
     */
    private val cardAnimator = CardFloatAnimator()

    override fun isFullScreen() = true

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = BrineTixDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.BrineTixDialogFragmentTheme)
        // The presenter state saved by onSaveInstanceState is restored here; a first launch starts
        // with persistInDb true and no boardId.
        val state = (savedInstanceState?.getSerializable(KEY_STATE) as? BrineTixState)
            ?: BrineTixState(persistInDb = true, boardId = null)
        // These are unchecked casts, so the bundle must be built by createArgs; a missing key
        // makes the cast to a non-null type throw.
        val rewards = requireArguments().getSerializable(ARG_REWARDS) as List<BrineTixData>
        val medalsData = requireArguments().getSerializable(ARG_MEDALS_DATA) as List<MedalData>
        val puzzleType = requireArguments().getSerializable(ARG_PUZZLE_TYPE) as TypePuzzle
        val location = requireArguments().getSerializable(ARG_LOCATION) as RewardLocation
        leftOffset = requireArguments().getInt(ARG_LEFT_OFFSET)
        rightOffset = requireArguments().getInt(ARG_RIGHT_OFFSET)
        val screenScope = ComponentFactory.createScope(this)
        // The summary is requested only on first creation, when there is no saved state. The
        // parent fragment must implement BrineTixListener, or the cast in this call throws.
        val module = RewardModuleFactory(
            screenScope = screenScope,
            needToShowSummaryOnStart = savedInstanceState == null,
            state = state,
            rewards = rewards,
            medalsData = medalsData,
            puzzleType = puzzleType,
            location = location,
            brineTixListener = parentFragment as BrineTixListener,
            messageListener = this
        )
        (requireContext().applicationContext as BrineTixComponentProvider)
            .brineTixComponent(module)
            .inject(this)
        // The dialog cannot be dismissed by back press or outside taps; closing goes through hide.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached only after the view exists, because its calls reach straight
        // into vb.
        presenter.attachView(this)
    }

    override fun onStarted() {
        presenter.onStarted()
    }

    override fun onStopped() {
        presenter.onStopped()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching first means the presenter stops driving the view, and the shared animator is
        // then stopped so it does not keep working on views that are gone.
        presenter.detachView()
        cardAnimator.cancelAll()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter owns the state; it is stored under the same key that onCreate reads on
        // recreation.
        outState.putSerializable(KEY_STATE, presenter.getState())
    }

    /**
     * Wraps one card in a PageHideTransition whose OnHideListener fires while the card hides;
     * showCard uses it to start the explosion.
     */
    fun createCardTransition(card: View, onHide: OnHideListener): Transition {
        return PageHideTransition(onHide)
            .apply {
                addTarget(card)
            }
    }

    /**
     * Despite the name, this checks attachment, not visibility.
     */
    private fun runIfVisible(block: () -> Unit) {
        if (isAttached()) {
            block()
        }
    }

    /**
     * The transition must begin before the visibility changes so that it captures the old and new
     * states. onEnd runs when the whole set ends, and only while the fragment is still attached.
     */
    override fun collectCards(onEnd: () -> Unit) {
        TransitionManager.beginDelayedTransition(vb.root, TransitionSet().apply {
            addTransition(TransitionFactory.createFadeScaleSet(vb.getAllRewardsShimmer))
            addTransition(TransitionFactory.createFadeScaleSet(vb.adIcon))
            addTransition(TransitionFactory.createFadeOutSet(vb.continueWithoutBonusTv))
            addListener(GatedTransitionEndListener { onEnd() })
        })
        setBonusViewsVisible(false)
    }

    override fun setAnimating(value: Boolean) {
        vb.continueWithoutBonusTv.isEnabled = value
    }

    /**
     * Hides the given cards with one staggered transition and reports each step to
     * presenter.onHideCardsStep. INVISIBLE keeps the hidden cards' space, so the remaining cards
     * do not move.
     */
    override fun setCards(cardsData: List<CardData>) {
        val cards = cardsData.map {findCard(it)}
        val viewsToHide = cards.map {it.rootView}
        val listener = { step: Int, size: Int -> presenter.onHideCardsStep(step, size)}
        val transition = TransitionFactory.createHideTransitions(viewsToHide, listener)
        TransitionManager.beginDelayedTransition(vb.cardsRoot, transition)
        cards.forEach {
            it.rootView.visibility = View.INVISIBLE
        }
    }

    /**
     * This fades the medals panel, not the cards, and does nothing if there is no panel or the
     * panel is not visible.
     */
    override fun fadeCards() {
        val panel = medalsPanel
        if (panel != null && panel.rootView.visibility == View.VISIBLE) {
            TransitionManager.beginDelayedTransition(
                vb.root,
                TransitionFactory.createQuickFade(panel.rootView)
            )
            panel.rootView.visibility = View.INVISIBLE
        }
    }

    /**
     * The action is posted to the root's message queue, so it runs after the current frame work,
     * and it is dropped if the fragment has detached by then.
     */
    override fun runAfterAnimation(action: () -> Unit) {
        vb.root.post {
            runIfVisible(action)
        }
    }

    override fun finishRound() {
        vb.getAllRewardsShimmer.startShimmerAnimation()
    }

    override fun setButtonsEnabled(value: Boolean) {
        vb.getRewardBtn.isEnabled = value
    }

    /**
     * Fades the background in or out; onEnd is gated on attachment through
     * GatedTransitionEndListener.
     */
    override fun setVisible(isVisible: Boolean, onEnd: () -> Unit) {
        val t = TransitionFactory.createFadeTransition(vb.background).apply {
            addListener(GatedTransitionEndListener { onEnd() })
        }
        TransitionManager.beginDelayedTransition(vb.root, t)

        vb.background.visibility = if(isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Each call inflates a new panel with every medal reset, hidden and disabled. The panel is
     * pinned to the top of the root with the argument offsets as side margins. A second call adds
     * another panel, and medalsPanel keeps only the newest.
     */
    override fun showMedals(medalsData: List<MedalData>, onEnd: () -> Unit) {
        val panel = MedalsPanel(requireContext(), layoutInflater,  vb.root).apply {
            addMedals(medalsData)
            medals.forEach { medal ->
                medal.reset()
                medal.view.visibility = View.INVISIBLE
                medal.view.isEnabled = false
            }
        }

        vb.root.addView(panel.rootView)

        ConstraintSet()
            .apply {
                clone(vb.root)
                connect(panel.rootView.id, LEFT, PARENT_ID, LEFT)
                connect(panel.rootView.id, RIGHT, PARENT_ID, RIGHT)
                connect(panel.rootView.id, TOP, PARENT_ID, TOP)
                setMargin(panel.rootView.id, LEFT, leftOffset)
                setMargin(panel.rootView.id, RIGHT, rightOffset)
                applyTo(vb.root)
            }

        // Posting lets the panel be laid out before show starts its animation with these medals.
        panel.rootView.post {
            panel.show(onEnd)
        }

        medalsPanel = panel
    }

    /**
     * Replaces the cards list and adds each new card to cardsRoot while it is invisible. With a
     * transition, the change to visible is captured per card, steps go to
     * presenter.onShowCardsStep, and onEnd is gated on attachment. Without a transition, onEnd
     * runs synchronously.
     */
    override fun showCards(cardsData: List<CardData>, withTransition: Boolean, onEnd: () -> Unit) {
        cards = cardsData.map(::createCardHolder)
        cards.forEach { card ->
            vb.cardsRoot.addView(card.rootView)
            card.rootView.visibility = View.INVISIBLE
        }
        // Constraints are applied while the cards are hidden, so the show transition only animates
        // their appearance at their final positions.
        applyCardConstraints()
        if (withTransition) {
            val translation = AppContextHolder.dimensions.getDimension(requireContext(), R.dimen.game_reward_card_show_translation)
            val fadeTransition = TransitionFactory.createShowTransitions(cards.map { it.rootView }, translation) { step, size ->
                presenter.onShowCardsStep(step, size)
            }
                .apply {
                    addListener(object : TransitionListenerAdapter(){
                        override fun onTransitionEnd(transition: Transition) {
                            if(isAttached()) {
                                onEnd()
                            }
                        }
                    })
                }
            TransitionManager.beginDelayedTransition(vb.cardsRoot, fadeTransition)
            // This calls the private overload, which switches every card to VISIBLE inside the
            // pending transition.
            showCards(cards)
        } else {
            showCards(cards)
            onEnd()
        }
    }

    /**
     * For each card this adds a multiplier label and a shine to the root and flies the label in.
     * onEnd runs once every fly animator has ended. Every card must hold an ValueReward, or
     * createMultiplierView throws.
     */
    override fun dealCards(cardsData: List<CardData>, onEnd: () -> Unit) {
        val multiplierW = ResourceUtils.getPixelSize(this, R.dimen.game_reward_multiplier_label_w)
        val multiplierDx = ResourceUtils.getFloatDimen(this, R.dimen.game_reward_multiplier_label_offset_x)
        val multiplierDy = ResourceUtils.getFloatDimen(this, R.dimen.game_reward_multiplier_label_offset_y)
        val flyDx = ResourceUtils.getFloatDimen(this, R.dimen.game_reward_multiplier_label_fly_offset_x)
        val flyDy = ResourceUtils.getFloatDimen(this, R.dimen.game_reward_multiplier_label_fly_offset_y)
        val size = ResourceUtils.getPixelSize(this, R.dimen.game_reward_multiplier_shine_s)

        val animators = mutableListOf<Animator>()
        // Each label starts 100 ms after the previous one, so with three cards the third one (n =
        // 2) starts at 200 ms.
        cardsData.forEachIndexed { n, cd ->
            val card = findCard(cd)
            val multiplierView = createMultiplierView(card, multiplierW, multiplierDx, multiplierDy)
            vb.root.addView(multiplierView)

            val shineView = createShineView(card, size)
            vb.root.addView(shineView)

            val animator = cardAnimator.createFlyAnimator(multiplierView, flyDx, flyDy, n * 100L) {
                // When a label lands, the presenter is told which card got its multiplier and that
                // card's shine starts.
                onFlyIconArrived(cd, shineView)
            }
            animators.add(animator)
        }

        val set = AnimatorSet()
        // The animators run together, and their individual start delays create the stagger; onEnd
        // waits for the longest one to finish.
        set.playTogether(animators)
        set.addEndListener {
            onEnd()
        }
        set.start()
    }

    override fun showCard(cardData: CardData, onEnd: () -> Unit) {
        // The explosion view starts invisible in cardsRoot and is pinned over the card, with the
        // card's rotation, before the card hides.
        val card = findCard(cardData)
        val explosion = ParticleViewBinding.inflate(layoutInflater, vb.cardsRoot, false).root.apply {
            visibility = View.INVISIBLE
            vb.cardsRoot.addView(this)
        }
        attachExplosionToCard(explosion, card)
        val transition = createCardTransition(card.rootView, OnHideListener {
            finishCardExplosion(explosion, onEnd)
        })
        TransitionManager.beginDelayedTransition(vb.cardsRoot, transition)
        // Hiding the card inside the pending transition makes PageHideTransition call its
        // listener, which then plays the explosion and finally onEnd.
        card.rootView.visibility = View.INVISIBLE
    }

    override fun hide() {
        close()
    }

    /**
     * Only ValueReward cards are stacked. For any other reward this returns without calling
     * onEnd.
     */
    override fun stackCards(cardData: CardData, count: Int, delay: Long, onEnd: () -> Unit) {
        val rewardCard = (cardData.reward as? ValueReward) ?: return
        val cardHolder = findCard(cardData)
        // The copies start at the centre of the reward icon. For example, an icon at (100, 400)
        // that is 60 by 60 pixels gives a start of (130, 430).
        val (cardX, cardY) = cardHolder.rewardIconView.screenLocation()
        val iconSrc = cardData.flyIcon
        val iconX = cardX + cardHolder.rewardIconView.width / 2f
        val iconY = cardY + cardHolder.rewardIconView.height / 2f
        // The card's flyIcon is preferred, and icon is used when flyIcon is null; count may be
        // zero, which yields no copies.
        val iconCopies = createFlyIcons(iconSrc ?: cardData.icon, count, iconX, iconY)
        iconCopies.forEach {
            vb.root.addView(it)
        }
        flyViews.addAll(iconCopies)
        // Points rewards fly to the matching medal holder in the panel, COINS and MAGNETS both fly
        // to the top bar's coin icon, and TICKETS fly to its progressRoot.
        val endingView = when (rewardCard.currencyType) {
            BrineTixType.TOURNAMENT_POINTS -> {
                // This requires that showMedals has run and that the panel contains a holder of
                // this type; otherwise !! or first() throws.
                val panel = medalsPanel!!
                val reward = panel.medals.filterIsInstance<TournamentPointsReward>().first()
                val holder = reward.binding
                holder.icon
            }
            BrineTixType.SEASON_POINTS -> {
                val panel = medalsPanel!!
                val reward = panel.medals.filterIsInstance<SeasonPointsReward>().first()
                val holder = reward.binding

                holder.icon
            }
            BrineTixType.COLLECT_POINTS -> {
                val panel = medalsPanel!!
                val reward = panel.medals.filterIsInstance<ProgressCardHolder>().first()
                reward.binding.icon
            }
            BrineTixType.COINS -> {
                // The top bar fragment must exist, or !! throws.
                topBarHost().topBarFragment!!.coinIconView
            }
            BrineTixType.TICKETS -> {
                topBarHost().topBarFragment!!.progressRoot
            }
            BrineTixType.MAGNETS -> {
                topBarHost().topBarFragment!!.coinIconView
            }
        }

        // The fly animation starts through runWhenLaidOut on the root, so the copies just added
        // are part of a layout pass first.
        vb.root.runWhenLaidOut {
            startFlyAnimation(endingView, iconCopies, cardData, onEnd, delay)
        }
    }

    /**
     * The front is made visible first, then the back is faded out by a transition on the card
     * root. Removing it with GONE leaves only the front; onEnd is gated on attachment.
     */
    private fun flipCardToFront(card: RewardCardBinder, onEnd: (() -> Unit)) {
        card.binding.frontView.visibility = View.VISIBLE
        TransitionManager.beginDelayedTransition(
            card.binding.root,
            TransitionFactory.createFadeTargetTransition(card.binding.back).apply {
                addListener(GatedTransitionEndListener { onEnd() })
            }
        )
        card.binding.back.visibility = View.GONE
    }

    /**
     * With a bonus reward, the shimmer, ad icon and continue text all become bonus views. The
     * button label and click target differ between the first round and later rounds. Without a
     * bonus, only the shimmer is toggled, the button continues, and the ad icon and continue text
     * are removed with GONE. They are then outside bonusViews, so showControls leaves them gone.
     */
    override fun showRewardRound(isFirstRewardRound: Boolean, bonusReward: BrineTixData?) {
        bonusViews.clear()
        if (bonusReward != null) {
            bonusViews.add(vb.getAllRewardsShimmer)
            bonusViews.add(vb.adIcon)
            bonusViews.add(vb.continueWithoutBonusTv)

            if (isFirstRewardRound) {
                vb.getRewardTxt.setText(R.string.get_all_rewards)
                vb.getRewardBtn.setOnClickListener { presenter.onGetAllRewardsClick() }
            } else {
                vb.getRewardTxt.setText(R.string.one_more_bonus)
                vb.getRewardBtn.setOnClickListener { presenter.onOneMoreBonusClick() }
            }

            vb.continueWithoutBonusTv.setOnClickListener { presenter.onContinueWithoutBonusClick() }

        } else {
            bonusViews.add(vb.getAllRewardsShimmer)
            vb.getRewardTxt.isVisible = true
            vb.getRewardTxt.setText(R.string.get_all_rewards)
            vb.getRewardBtn.setOnClickListener { presenter.onContinueClick() }
            vb.adIcon.isGone = true
            vb.continueWithoutBonusTv.isGone = true
        }
        // Every round starts with its bonus views hidden; showControls reveals them.
        setBonusViewsVisible(false)
    }

    /**
     * INVISIBLE rather than GONE keeps each view's space, so revealing one does not shift the
     * layout. An earlier GONE is overwritten once a view is in this list.
     */
    private fun setBonusViewsVisible(isVisible: Boolean) {
        bonusViews.forEach {
            it.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * This mirrors collectCards in the other direction, but onEnd goes through
     * OnEndTransitionListener, which does not check attachment, and onEnd may be null.
     */
    override fun showControls(withTransition: Boolean, onEnd: (() -> Unit)?) {
        if (withTransition) {
            TransitionManager.beginDelayedTransition(vb.root, TransitionSet().apply {
                addTransition(TransitionFactory.createFadeScaleSet(vb.getAllRewardsShimmer))
                addTransition(TransitionFactory.createFadeScaleSet(vb.adIcon))
                addTransition(TransitionFactory.createFadeOutSet(vb.continueWithoutBonusTv))
                addListener(OnEndTransitionListener(onEnd))
            })

            setBonusViewsVisible(true)
        } else {
            setBonusViewsVisible(true)
            onEnd?.invoke()
        }
    }

    override fun replaceCard(oldData: CardData, newData: CardData) {
        val card = findCard(oldData)
        // The binder keeps its existing view; setData swaps the contents and animateReward plays
        // on the same card.
        card.setData(newData)
        card.animateReward()
    }

    /**
     * Despite the name, this starts an endless float on every card; the floats stop only when
     * onDestroyView cancels the shared animator.
     */
    override fun hideAll() {
        val floatTranslation = AppContextHolder.dimensions.getDimension(requireContext(), R.dimen.game_reward_card_float_translation_y)
        cards.forEach {
            cardAnimator.startFloating(it.rootView, floatTranslation)
        }
    }

    /**
     * Removes the views of the current cards and every fly icon. The lists themselves are not
     * emptied.
     */
    override fun clear() {
        cards.forEach {
            vb.cardsRoot.removeView(it.rootView)
        }

        flyViews.forEach {
            vb.root.removeView(it)
        }
    }

    private fun showCards(cards: List<RewardCardBinder>) {
        cards.forEach { it.rootView.visibility = View.VISIBLE }
    }

    override fun flipCard(cardData: CardData, onEnd: () -> Unit) {
        val card = findCard(cardData)
        // The shared animator flips the card's root first, and flipCardToFront then swaps the
        // faces; onEnd runs after that fade.
        cardAnimator.flip(card.rootView) {
            flipCardToFront(card, onEnd)
        }
    }

    override fun getScreenName() = SCREEN_NAME

    /**
     * The fragment is passed as messageListener in onCreate, and each message is forwarded to the
     * presenter with its possibly null network name.
     */
    override fun onMessage(networkName: String?) {
        presenter.onMessage(networkName)
    }

    override fun showMedal(medalData: MedalData) {
        // Does nothing if no panel exists or no holder matches the given medal data.
        val panel = medalsPanel ?: return
        val holder = panel.findMedal(medalData)
        holder?.show()
    }

    /**
     * Matches by identity, not equality, so callers must pass the same CardData instance
     * that was given to showCards. Throws NoSuchElementException if no card holds it.
     */
    private fun findCard(cardData: CardData): RewardCardBinder {
        return cards.first { it.data === cardData }
    }

    private fun applyRotations(cards: List<RewardCardBinder>, cardsConstraintSet: ConstraintSet) {
        // Even counts use the six-entry table and odd counts the five-entry one. The offset
        // centres the cards on the middle entries. For example, 3 cards use entries 1 to 3 of the
        // odd table, and 2 cards use entries 2 and 3 of the even table. With more than 6 or 5
        // cards the offset turns negative and the lookup throws.
        val rotations = if (cards.size % 2 == 0) evenRotations else oddRotations
        val indicesOffset = (rotations.size - cards.size) / 2
        cards.forEachIndexed { n, card ->
            val angle = AppContextHolder.dimensions.getFloatValue(requireContext(), rotations[n + indicesOffset])
            cardsConstraintSet.setRotation(card.rootId, angle)
        }
    }

    private fun applyVerticalMargins(cards: List<RewardCardBinder>, cardsConstraintSet: ConstraintSet) {
        // Uses the same centred indexing as applyRotations, with the same card limits.
        val margins = if (cards.size % 2 == 0) evenMarginV else oddMarginV
        val indicesOffset = (margins.size - cards.size) / 2
        cards.forEachIndexed { n, card ->
            val topMargin = AppContextHolder.dimensions.getPixelSize(requireContext(), margins[n + indicesOffset])
            cardsConstraintSet.setMargin(card.rootId, TOP, topMargin)
        }
    }

    private fun applyHorizontalMargins(cards: List<RewardCardBinder>, cardsConstraintSet: ConstraintSet) {
        // Uses the same centred indexing. Because both horizontal sides are tied to the parent, a
        // margin on one side pushes the card off centre towards the other side.
        val margins = if (cards.size % 2 == 0) evenMarginH else oddMarginH
        val indicesOffset = (margins.size - cards.size) / 2
        cards.forEachIndexed { n, card ->
            val value = AppContextHolder.dimensions.getPixelSize(requireContext(), margins[n + indicesOffset])
            // A negative value is applied as a margin from the right edge
            if (value < 0) {
                cardsConstraintSet.setMargin(card.rootId, RIGHT, abs(value))
            } else {
                cardsConstraintSet.setMargin(card.rootId, LEFT, value)
            }
        }
    }

    /**
     * Rather than removing constraints, this ties left, right and top to the parent, which centres
     * each card horizontally at the top until the margins move it.
     */
    private fun clearCardConstraints(cards: List<RewardCardBinder>, cardsConstraintSet: ConstraintSet) {
        cards.forEach {
            cardsConstraintSet.connect(it.rootId, LEFT, PARENT_ID, LEFT)
            cardsConstraintSet.connect(it.rootId, RIGHT, PARENT_ID, RIGHT)
            cardsConstraintSet.connect(it.rootId, TOP, PARENT_ID, TOP)
        }
    }

    /**
     * All the changes go into one cloned set and are applied to cardsRoot in a single applyTo.
     */
    private fun applyCardConstraints() {
        ConstraintSet().apply {
            clone(vb.cardsRoot)
            clearCardConstraints(cards, this)
            applyHorizontalMargins(cards, this)
            applyVerticalMargins(cards, this)
            applyRotations(cards, this)
            applyTo(vb.cardsRoot)
        }
    }

    /**
     * Binding all four edges to the card gives the explosion the card's bounds. The rotation is
     * copied from the card's view, which already carries the rotation set by applyCardConstraints.
     */
    private fun attachExplosionToCard(explosion: View, card: RewardCardBinder) {
        ConstraintSet()
            .apply {
                clone(vb.cardsRoot)
                connect(explosion.id, LEFT, card.rootId, LEFT)
                connect(explosion.id, RIGHT, card.rootId, RIGHT)
                connect(explosion.id, TOP, card.rootId, TOP)
                connect(explosion.id, BOTTOM, card.rootId, BOTTOM)
                setRotation(explosion.id, card.rootView.rotation)
                applyTo(vb.cardsRoot)
            }
    }

    private fun createCardHolder(data: CardData): RewardCardBinder {
        val cardBinding = BrineTixCardBinding.inflate(layoutInflater, vb.cardsRoot, false).apply {
            // ConstraintSet addresses views by id, so each card needs a fresh, unique id before it
            // is constrained.
            root.id = ViewIdGenerator.generateId()
        }
        // A tap on the card's back is routed to presenter.onBackClick.
        return RewardCardBinder(data, cardBinding, presenter::onBackClick)
    }

    private fun createShineView(card: RewardCardBinder, size: Int): View {
        val (valueX, valueY) = card.rewardValueView.screenLocation()
        // This centres a square of the given size on the value text. For example, a value at (200,
        // 500) that is 40 by 20 pixels, with size 60, gives (190, 490). The screen coordinates are
        // used directly as translations inside the root.
        val dx = valueX - (size - card.rewardValueView.width) / 2f
        val dy = valueY - (size - card.rewardValueView.height) / 2f
        return newShineImageView(size).apply {
            translationX = dx
            translationY = dy
            // The shine starts transparent until onFlyIconArrived runs its shine animator.
            alpha = 0f
        }
    }

    private fun newShineImageView(size: Int): ImageView {
        return ImageView(context).apply {
            id = ViewIdGenerator.generateId()
            layoutParams = ConstraintLayout.LayoutParams(size, size)
            setImageResource(R.drawable.game_reward_multiplier_shine)
        }
    }

    private fun createMultiplierView(card: RewardCardBinder, labelWidth: Int, dx: Float, dy: Float): View {
        val (valueX, valueY) = card.rewardValueView.screenLocation()
        // This centres the label over the value text. For example, an 80 pixel label over a 40
        // pixel value starts 20 pixels left of the value; the fly offsets are added on top.
        val labelX = valueX - (labelWidth - card.rewardValueView.width) / 2f
        val labelY = valueY
        val rewardCard = (card.data.reward as? ValueReward)
            ?: throw IllegalArgumentException("Unsupported reward type for multiplier label")

        return newMultiplierLabel(
            multiplier = rewardCard.multiplier.value.toInt(),
            iconWidth = labelWidth
        ).apply {
            // The label is tilted 20 degrees around its top edge and stays transparent until its
            // fly animator runs.
            pivotY = 0f
            rotation = 20f
            translationX = labelX + dx
            translationY = labelY + dy
            alpha = 0f
        }
    }

    private fun newMultiplierLabel(multiplier: Int, iconWidth: Int): MultiplierLabel {
        return MultiplierLabel(requireContext()).apply {
            id = ViewIdGenerator.generateId()
            setMultiplier(multiplier)
            setIconWidth(iconWidth)
        }
    }

    private fun createFlyIcons(cardIconType: LoadResult, count: Int, startX: Float, startY: Float): List<View> {
        val size = AppContextHolder.dimensions.getPixelSize(requireContext(), R.dimen.game_reward_card_fly_icon_size)
        // All copies share one top-left corner, offset by half their size so that they are centred
        // on the start point. For example, a size of 48 at (130, 430) gives (106, 406).
        val x = startX - size / 2f
        val y = startY - size / 2f
        return (0 until count).map {
            createFlyIcon(cardIconType, size, x, y)
        }
    }

    private fun createFlyIcon(iconType: LoadResult, size: Int, startX: Float, startY: Float): View {
        // RatioSource has no fly icon and throws. FileSource loads the file with Picasso, so the
        // fly icon layout's root must be an ImageView. BrineTixSource supports only COINS, TICKETS
        // and MAGNETS. Every copy starts transparent at the given position.
        return when(iconType) {
            is LoadResult.RatioSource -> {
                throw IllegalArgumentException("Reward multiplier doesn't have fly icon")
            }
            is LoadResult.FileSource -> {
                layoutInflater.inflate(R.layout.game_reward_fly_icon, vb.root, false).apply {
                    layoutParams.width = size
                    layoutParams.height = size
                }.also {
                    Picasso.get().load(iconType.file).into(it as ImageView)
                }
            }
            is LoadResult.BrineTixSource -> {
                when(iconType.brineTixType) {
                    BrineTixType.COINS -> {
                        layoutInflater.inflate(R.layout.fly_reward_coin, vb.root, false)
                    }
                    BrineTixType.TICKETS -> {
                        layoutInflater.inflate(R.layout.levels_ticket_fly_item, vb.root, false)
                    }
                    BrineTixType.MAGNETS -> {
                        layoutInflater.inflate(R.layout.magnet_fly_item, vb.root, false)
                    }
                    else -> throw IllegalArgumentException("No resources icon for ${iconType.brineTixType}")
                }.apply {
                    layoutParams.width = size
                    layoutParams.height = size
                }
            }
        }.apply {
            alpha = 0f
            translationX = startX
            translationY = startY
        }
    }

    private fun startFlyAnimation(
        endingView: View,
        icons: List<View>,
        cardData: CardData,
        onEnd: () -> Unit,
        delay: Long
    ){
        // Each copy flies for 1000 ms, copies are released 100 ms apart, and each fades out over
        // 20 ms. The list is copied before being handed over.
        CardFlyAnimator.FlySettings(
            endingView = endingView,
            flyingViews = icons.toList(),
            animationCallback = RewardActionListener(this, cardData, onEnd),
        ).apply {
            startDelay = delay
            duration = MONEY_FLY_DURATION
            staggerInterval = MONEY_FLY_STAGGER
            fadeOutDuration = MONEY_FLY_FADE_OUT
        }.let {
            // This uses a new CardFlyAnimator rather than the shared cardAnimator, so
            // onDestroyView's cancelAll does not reach it.
            CardFlyAnimator().runAnimations(it)
        }
    }

    private fun onFlyIconArrived(cd: CardData, shineView: View) {
        // The presenter hears about the multiplier before the shine starts.
        presenter.onMultiplierShown(cd)
        cardAnimator.createShineAnimator(shineView).apply {
            start()
        }
    }
    
    private fun finishCardExplosion(explosion: ParticleView, onEnd: (() -> Unit)) {
        // The presenter is told that the card exploded as the particle animation starts; onEnd
        // waits for the explosion to finish.
        presenter.onCardExploded()
        cardAnimator.playExplosion(explosion) {
            onEnd()
        }
    }

    // Runs the callback only while the fragment is still attached
    inner class GatedTransitionEndListener(
        private val onEnd: () -> Unit
    ) : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            if (isAttached()) {
                onEnd()
            }
        }
    }

    companion object {
        private const val KEY_STATE = "state"
        private const val SCREEN_NAME = "BrineTixDialogFragment"
        private const val ARG_REWARDS = "rewards"
        private const val ARG_MEDALS_DATA = "medals_data"
        private const val ARG_PUZZLE_TYPE = "puzzle_type"
        private const val ARG_LOCATION = "location"
        private const val ARG_LEFT_OFFSET = "left_offset"
        private const val ARG_RIGHT_OFFSET = "right_offset"
        /**
         * Durations are in milliseconds and are used only by startFlyAnimation.
         */
        private const val MONEY_FLY_DURATION = 1000L
        private const val MONEY_FLY_STAGGER = 100L
        private const val MONEY_FLY_FADE_OUT = 20L

        /**
         * The even tables have six entries and the odd tables five; the apply methods pick centred
         * entries from them.
         */
        private val evenMarginH = intArrayOf(
            R.dimen.game_reward_card_even_0_margin_h,
            R.dimen.game_reward_card_even_1_margin_h,
            R.dimen.game_reward_card_even_2_margin_h,
            R.dimen.game_reward_card_even_3_margin_h,
            R.dimen.game_reward_card_even_4_margin_h,
            R.dimen.game_reward_card_even_5_margin_h,
        )

        private val evenMarginV = intArrayOf(
            R.dimen.game_reward_card_even_0_margin_v,
            R.dimen.game_reward_card_even_1_margin_v,
            R.dimen.game_reward_card_even_2_margin_v,
            R.dimen.game_reward_card_even_3_margin_v,
            R.dimen.game_reward_card_even_4_margin_v,
            R.dimen.game_reward_card_even_5_margin_v,
        )

        private val evenRotations = intArrayOf(
            R.dimen.game_reward_card_even_0_rotation,
            R.dimen.game_reward_card_even_1_rotation,
            R.dimen.game_reward_card_even_2_rotation,
            R.dimen.game_reward_card_even_3_rotation,
            R.dimen.game_reward_card_even_4_rotation,
            R.dimen.game_reward_card_even_5_rotation,
        )

        private val oddMarginH = intArrayOf(
            R.dimen.game_reward_card_odd_0_margin_h,
            R.dimen.game_reward_card_odd_1_margin_h,
            R.dimen.game_reward_card_odd_2_margin_h,
            R.dimen.game_reward_card_odd_3_margin_h,
            R.dimen.game_reward_card_odd_4_margin_h,
        )

        private val oddMarginV = intArrayOf(
            R.dimen.game_reward_card_odd_0_margin_v,
            R.dimen.game_reward_card_odd_1_margin_v,
            R.dimen.game_reward_card_odd_2_margin_v,
            R.dimen.game_reward_card_odd_3_margin_v,
            R.dimen.game_reward_card_odd_4_margin_v,
        )

        private val oddRotations = intArrayOf(
            R.dimen.game_reward_card_odd_0_rotation,
            R.dimen.game_reward_card_odd_1_rotation,
            R.dimen.game_reward_card_odd_2_rotation,
            R.dimen.game_reward_card_odd_3_rotation,
            R.dimen.game_reward_card_odd_4_rotation,
        )

        /**
         * The lists are ArrayList so that they can go into the bundle as Serializable. onCreate
         * reads these keys with the same types.
         */
        fun createArgs(rewards: ArrayList<BrineTixData>, medalsData: ArrayList<MedalData>, puzzleType: TypePuzzle, location: RewardLocation, leftOffset: Int, rightOffset: Int) = Bundle().apply {
            putSerializable(ARG_REWARDS, rewards)
            putSerializable(ARG_MEDALS_DATA, medalsData)
            putSerializable(ARG_PUZZLE_TYPE, puzzleType)
            putSerializable(ARG_LOCATION, location)
            putInt(ARG_LEFT_OFFSET, leftOffset)
            putInt(ARG_RIGHT_OFFSET, rightOffset)
        }
    }
}
