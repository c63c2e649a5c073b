/*
 * Shows a dialog with up to three boost cards, with a presenter in charge of the content. onCreate
 * restores or creates a BoostDialogState and injects the presenter. createContentView inflates the
 * bindings, and onViewCreated attaches the view. The presenter then calls showBoosts, removeBoost,
 * unlockBoost, animateCardsIn, showSaleStickers and hideCards, and card taps go back to it.
 * boostCards is the shared record of visible cards: showBoosts rebuilds it and removeBoost shrinks
 * it. The presenter's state is saved in onSaveInstanceState, and the view is detached in
 * onDestroyView.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.databinding.CollectEventBoostCardsBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostAnimations
import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostCardView
import java.util.ArrayList
import app.collectevent.ui.DialogCollectEventBoostBinding

class EventBoostersFragment : BaseDialogFragment(), EventBoostersView {

    /**
     * Injected in onCreate, so it is set before onViewCreated, onSaveInstanceState and
     * onDestroyView use it.
     */
    lateinit var presenter: EventBoostersPresenter
    lateinit var vb: DialogCollectEventBoostBinding
    /**
     * Bound to the same root as vb, because the card slots live inside the dialog layout.
     */
    lateinit var cardsVb: CollectEventBoostCardsBinding

    override fun isFullScreen(): Boolean = false

    override fun getScreenName(): String = "EventBoosters"

    /**
     * Cards currently shown, in the order showCard added them (top, central, bottom); the
     * animation and lookup methods iterate this list.
     */
    private val boostCards = mutableListOf<BoostCardView>()

    /**
     * stringValue is compared with a boost id in getBoostCaption to choose the card caption.
     */
    enum class BoostType(val stringValue: String) {
        Cheap("cheapboost"), Free("free"),
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved bundle or no entry under STATE_KEY, starts from an empty state with null
        // and false.
        val boostState = savedInstanceState?.getSerializable(STATE_KEY) as BoostDialogState? ?: BoostDialogState(ArrayList(), null, false)
        val component = (requireContext().applicationContext as SyvoRiaComponentProvider)
            .getSyvoRiaComponent(EventBoostersModule(ComponentFactory.create(this), boostState, this))

        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that onCreate reads, so the presenter's state survives
        // recreation.
        outState.putSerializable(STATE_KEY, presenter.getState())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb.closeImage.setOnClickListener { view -> this.onCloseClicked(view) }
        // Attached only after createContentView has set vb and cardsVb, so view callbacks from the
        // presenter can use the bindings.
        presenter.attachView(this)

    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = DialogCollectEventBoostBinding.inflate(inflater)
        cardsVb = CollectEventBoostCardsBinding.bind(vb.root)

        return vb.root
    }

    override fun animateCardsIn() {
        val boostsAnchorView = cardsVb.cardsAnchor
        // Passes a fixed count of 3, whereas hideCards passes the live card count; on completion
        // the presenter is told the cards were shown.
        BoostAnimations.animateAnchor(boostsAnchorView, 3, false) { onBoostUsed() }
    }

    /**
     * Every card whose id equals boostId is unlocked; no match does nothing.
     */
    override fun unlockBoost(boostId: String) {
        for (card in boostCards) {
            if (card.getBoostId().equals(boostId)) {
                card.unlock()
            }
        }
    }

    /**
     * Dismisses the matching card and hides its sale sticker if enabled, while the other cards
     * animate toward a new Y offset.
     */
    override fun removeBoost(boostId: String) {
        var dismissedBoost: BoostCardView? = null
        for (card in boostCards) {
            if (card.getBoostId().equals(boostId)) {
                card.dismiss()
                if (card.isSaleStickerEnabled()) {
                      BoostAnimations.animateSticker(card.getSticker(), false)
                }
                dismissedBoost = card
            } else {
                val boostCenter = BoostAnimations.calculateTargetOffset(card)
                BoostAnimations.animateTranslationY(boostCenter, card)
            }
        }

        // Removed after the loop so boostCards is not modified while being iterated.
        dismissedBoost?.let { boostCards.remove(it) }
    }

    override fun sendContinueEvent(isContinued: Boolean) {
        presenter.sendContinueEvent(getScreenName(), isContinued)
    }

    override fun setTitle(title: String?) {
        // Skipped when the binding has no title text view.
        vb.titleRibbonText?.let { it.text = title }
    }

    /**
     * Fills at most three slots in order; for example two boosts fill the top and central cards
     * and leave the bottom card untouched, and extra boosts are ignored. The presenter hears
     * onCardsRevealed after the reveal animation.
     */
    override fun showBoosts(boosts: List<BoostItem>, needResetInitial: Boolean, needSetupAnchorPosition: Boolean) {
        // Cleared first so repeated calls do not add the same card views twice.
        boostCards.clear()
        if (needSetupAnchorPosition) {
            updateAnchorMargin(boosts.size)
        }

        vb.titleRibbon?.let {
            it.visibility = View.VISIBLE
            it.startShimmerAnimation()
        }

        if (boosts.count() > 0) {
            val topCard: BoostCardView = cardsVb.topCard
            showCard(topCard, boosts[0], DimensResIds.collect_event_boost_top_card_offset, needResetInitial)
        }

        if (boosts.count() > 1) {
            val centralCard: BoostCardView = cardsVb.centralCard
            showCard(centralCard, boosts[1], DimensResIds.collect_event_boost_central_card_offset, needResetInitial)
        }

        if (boosts.count() > 2) {
            val bottomCard: BoostCardView = cardsVb.bottomCard
            showCard(bottomCard, boosts[2], DimensResIds.collect_event_boost_bottom_card_offset, needResetInitial)
        }

        BoostAnimations.animateCardsReveal(boostCards) { notifyAnimationEnded() }
    }

    private fun showCard(card: BoostCardView, boostItem: BoostItem, offset: Int, needResetInitial: Boolean) {
        // Resetting restores the card's initial state and moves it back to zero Y translation
        // before it is rebound.
        if (needResetInitial) {
            card.resetCardState()
            card.setTranslationY(0f)
        }
        bindBoostCard(card, boostItem, offset)
        boostCards.add(card)
        card.setVisibility(View.VISIBLE)
    }

    private fun notifyAnimationEnded() {
        presenter.onCardsRevealed()
    }

    private fun updateAnchorMargin(boostsSize: Int) {
        // Three cards use the full offset, two use the two-card offset, and any other count, zero
        // included, uses the one-card offset.
        when(boostsSize) {
            3 -> {
                val params = cardsVb.cardsAnchor.layoutParams as ConstraintLayout.LayoutParams?
                params?.bottomMargin = AppContextHolder.getInstance().getDimenOffset(context, DimensResIds.collect_event_boost_cards_anchor_full_bottom_offset)
                // Reassigning layoutParams makes the new margin take effect.
                cardsVb.cardsAnchor.layoutParams = params
            }

            2 -> {
                val params = cardsVb.cardsAnchor.layoutParams as ConstraintLayout.LayoutParams?
                params?.bottomMargin = AppContextHolder.getInstance().getDimenOffset(context, DimensResIds.collect_event_boost_cards_anchor_2_bottom_offset)
                cardsVb.cardsAnchor.layoutParams = params
            }

            else -> {
                val params = cardsVb.cardsAnchor.layoutParams as ConstraintLayout.LayoutParams?
                params?.bottomMargin = AppContextHolder.getInstance().getDimenOffset(context, DimensResIds.collect_event_boost_cards_anchor_1_bottom_offset)
                cardsVb.cardsAnchor.layoutParams= params
            }
        }
    }

    override fun showSaleStickers() {
        // The close image is shown only in landscape and only while an activity is attached.
        if (activity != null && isLandscape(requireActivity())) {
            vb.closeImage.visibility = View.VISIBLE
        }
        for (card in boostCards) {
            if (card.isSaleStickerEnabled()) {
                BoostAnimations.animateSticker(card.getSticker(), true)
            }
        }
    }

    override fun hideCards() {
        val boostsAnchorView = cardsVb.cardsAnchor
        val cardCount = boostCards.size
        // Uses the current number of cards, and nothing runs when the animation finishes.
        BoostAnimations.animateAnchor(boostsAnchorView, cardCount) { doNothing() }
    }

    private fun bindBoostCard(view: BoostCardView, boostItem: BoostItem, offset: Int) {
        // Both lambdas capture this boostItem, so a tap reports the item that was bound to this
        // card.
        view.setBoost(
            boostItem,
            AppContextHolder.getInstance().getScaledOffset(context, offset),
            getBoostCaption(boostItem.boostId),
            { onBoostClicked(boostItem) },
            { onBoostBuyRequested(boostItem) }
        )
    }

    private fun getBoostCaption(boostId: String): String {
        // "cheapboost" gets the sale caption; "free" and unknown ids get an empty caption.
        val boostType = BoostType.entries.find { type -> type.stringValue == boostId }
        return when (boostType) {
            BoostType.Cheap -> getString(StringRes.boost_sale_caption)
            BoostType.Free -> ""
            else -> ""
        }
    }

    private fun onBoostUsed() {
        presenter.onCardsShown()
    }

    private fun doNothing() {}

    private fun onCloseClicked(view: View) {
        close()
    }

    private fun onBoostClicked(boostItem: BoostItem) {
        presenter.onBoostSelected(boostItem.boostId)
    }

    private fun onBoostBuyRequested(boostItem: BoostItem) {
        presenter.onBoostBuyClicked(boostItem)
    }

    companion object {
        private const val STATE_KEY = "stateKey"
    }
}
