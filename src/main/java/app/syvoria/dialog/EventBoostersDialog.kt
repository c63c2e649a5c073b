package app.syvoria.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.collectevent.res.DimenIds
import com.rentania.mpuzzle.android.databinding.CollectEventBoostCardsBinding
import app.collectevent.ui.DialogCollectEventBoostBinding
import app.device.NetworkUtils
import boost.BoostModule
import boost.BoostComponentFactory
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostCardView
import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.SyvoRiaAnimator
import com.rentania.utils.AppContext
import javax.inject.Inject

class EventBoostersDialog : BaseDialogFragment(), CollectEventView {

    enum class BoostType(val stringValue: String) {
        Cheap("cheapboost"),
        Free("free")
    }

    companion object {
    }

    @Inject
    lateinit var presenter: BoostDialogPresenter

    private val boostCards = mutableListOf<BoostCardView>()

    override val dialogName = "EventBoosters"
    override val isFullScreen = false

    lateinit var vb: DialogCollectEventBoostBinding
    lateinit var cardsVb: CollectEventBoostCardsBinding

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = DialogCollectEventBoostBinding.inflate(inflater)
        cardsVb = CollectEventBoostCardsBinding.bind(vb.root)
        return vb.root
    }


    override fun setTitle(title: String?) {
        // The ribbon text is nullable in the binding, so layouts without it just skip the title.
        vb.titleRibbonText?.text = title
    }


    override fun moveAnchorToTop() {
        // The anchor is always moved as though three cards are shown. The presenter is told only
        // when the animation ends.
        SyvoRiaAnimator
            .moveDialogUp(cardsVb.cardsAnchor, 3, false)
        { notifyMoveAnchorEnded(this) }
    }

    override fun moveUpCards() {
        SyvoRiaAnimator
            .moveDialogUp(cardsVb.cardsAnchor, boostCards.size) {}
    }

    override fun showAdditionalButtons() {
        activity?.let {
            // The close button is shown here only on landscape phones.
            if (NetworkUtils.isLandscapePhone(it)) {
                vb.close.visibility = View.VISIBLE
            }
        }
        boostCards.forEach { card ->
            if (card.isSaleStickerEnabled) {
                SyvoRiaAnimator.animateAlpha(card.sticker, true)
            }
        }
    }

    override fun sendDialogClosedAnalytics(isContinued: Boolean) {
        presenter.sendDialogCloseEvent(dialogName, isContinued)
    }


    override fun onBoostBuyFinished(boostId: String) {
        // The card is removed after the loop because removing it inside forEach would throw
        // ConcurrentModificationException.
        var cardToRemove: BoostCardView? = null
        boostCards.forEach { card ->
            if (card.boostId == boostId) {
                card.dismiss()
                cardToRemove = card
                if (card.isSaleStickerEnabled) {
                    SyvoRiaAnimator.animateAlpha(card.sticker, false)
                }
            } else {
                // The remaining cards slide up to fill the gap left by the dismissed card.
                SyvoRiaAnimator
                    .moveViewUp(SyvoRiaAnimator.getCardTargetPosition(card), card)
            }
        }
        cardToRemove?.let {
            boostCards.remove(it)
        }
    }

    override fun onBoostUnlocked(boostId: String) {
        boostCards.forEach { card ->
            if (card.boostId == boostId) {
                card.unlock()
            }
        }
    }


    override fun displayBoosts(
        boosts: MutableList<BoostItem>,
        needResetInitial: Boolean,
        needSetupAnchorPosition: Boolean
    ) {
        // Cleared first because bindCard re-adds each card; otherwise a redisplay would duplicate
        // entries and animate cards twice.
        boostCards.clear()
        if (needSetupAnchorPosition) {
            updateAnchorMargin(boosts.size)
        }
        if (vb.titleRibbon != null) {
            vb.titleRibbon?.visibility = View.VISIBLE
            vb.titleRibbon?.startShimmerAnimation()
        }
        // At most three boosts are shown, on fixed top, central and bottom slots; any further
        // items are ignored.
        if (boosts.isNotEmpty()) {
            bindCard(
                cardsVb.topCard,
                boosts[0],
                DimenIds.collect_event_boost_top_card_offset,
                needResetInitial
            )
        }
        if (boosts.size > 1) {
            bindCard(
                cardsVb.centralCard,
                boosts[1],
                DimenIds.collect_event_boost_central_card_offset,
                needResetInitial
            )
        }
        if (boosts.size > 2) {
            bindCard(
                cardsVb.bottomCard,
                boosts[2],
                DimenIds.collect_event_boost_bottom_card_offset,
                needResetInitial
            )
        }
        // Only the cards bound in this pass are animated. Appearance completion goes back to the
        // presenter.
        SyvoRiaAnimator.animateAppearance(boostCards
        ) { notifyAppearanceFinished(this) }
    }

    private fun bindCard(
        card: BoostCardView,
        boostItem: BoostItem,
        offset: Int,
        needResetInitial: Boolean
    ) {
        // Clears earlier dismissal and move-up offsets so a reused card starts from its resting
        // position.
        if (needResetInitial) {
            card.resetCardState()
            card.translationY = 0f
        }
        setupCard(card, boostItem, offset)
        boostCards.add(card)
        card.visibility = View.VISIBLE
    }

    private fun setupCard(
        card: BoostCardView,
        boostItem: BoostItem,
        offset: Int,
    ) {
        // The callbacks capture this boostItem, so dismiss and buy events report the item the card
        // was bound with.
        card.setBoost(boostItem,
            AppContext.getInstance().getDimension(
                context,
                offset
            ),
            captionFor(boostItem.id),
            { notifyDismissEnded(this, boostItem) },
            { onBuyClicked(this, boostItem) },
        )
    }

    private fun updateAnchorMargin(boostsSize: Int) {
        val anchorParams = cardsVb.cardsAnchor.layoutParams as ConstraintLayout.LayoutParams?
        val anchorBottomOffset = when(boostsSize) {
            1 -> DimenIds.collect_event_boost_cards_anchor_1_bottom_offset
            2 -> DimenIds.collect_event_boost_cards_anchor_2_bottom_offset
            3 -> DimenIds.collect_event_boost_cards_anchor_full_bottom_offset
            else -> DimenIds.collect_event_boost_cards_anchor_1_bottom_offset
        }
        anchorParams?.let {
            it.bottomMargin = AppContext.getInstance().getDimensionPixelSize(context, anchorBottomOffset)
        }
        // Reassigning layoutParams requests a new layout; changing bottomMargin alone would not be
        // applied.
        cardsVb.cardsAnchor.layoutParams = anchorParams
    }

    private fun onCloseClicked(boostDialog: EventBoostersDialog, view: View) {
        boostDialog.close()
    }

    private fun onBuyClicked(boostDialog: EventBoostersDialog, boostItem: BoostItem) {
        boostDialog.presenter.onBoostBuyClick(boostItem)
    }

    private fun notifyAppearanceFinished(boostDialog: EventBoostersDialog) {
        boostDialog.presenter.onAppearanceAnimationFinished()
    }

    private fun notifyDismissEnded(boostDialog: EventBoostersDialog, boostItem: BoostItem) {
        boostDialog.presenter.onDismissAnimationEnded(boostItem.id)
    }

    private fun notifyMoveAnchorEnded(boostDialog: EventBoostersDialog) {
        boostDialog.presenter.onMoveAnchorAnimationEnded()
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Empty default for a first launch. It is replaced by the saved state after recreation.
        var stateBundle = BoostDialogState(mutableListOf(), null, false)
        savedInstanceState?.let { bundle ->
            bundle.getSerializable("stateKey")?.let { stateBundle = it as BoostDialogState }
        }

        // The application context must implement BoostComponentFactory, or this cast
        // throws.
        val component = (requireContext().applicationContext as BoostComponentFactory)
            .createSyvoRiaComponent(BoostModule(lifecycleScope, stateBundle, this))
        // Injection happens here so presenter is set before onViewCreated and onSaveInstanceState
        // use it.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.close.setOnClickListener { onCloseClicked(this, it) }
        // Attached last, because the presenter may drive the view at once and needs vb and the
        // listener ready.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate.
        outState.putSerializable("stateKey", presenter.getState())
    }

    private fun captionFor(boostId: String): String {
        // Ids that match no BoostType get an empty caption. Only Cheap gets the sale caption.
        val boostType = BoostType.values().find { it.stringValue == boostId }
        if (boostType == null) {
            return ""
        }

        return when(boostType) {
            BoostType.Cheap -> {
                getString(StringResourceIds.boost_sale_caption)
            }
            BoostType.Free -> ""
        }
    }
}
