/*
 * A non-cancelable dialog that shows up to three boost cards and sends card taps and closing to an
 * injected presenter. The presenter is built from a BoostState read from the saved bundle, or from
 * an empty state, and onSaveInstanceState writes the presenter's state back under the same key so
 * it survives recreation. displayBoosts fills the top, central and bottom cards in list order and
 * records them in activeCards. After the show animation it calls onCardsShown. Later presenter
 * callbacks for unlocking, buying, extra buttons and moving up act only on cards held in
 * activeCards.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.di.AppComponentProvider
import app.core.di.collectboost.CollectBoostModule
import com.rentania.mpuzzle.android.databinding.CollectEventBoostCardsBinding
import com.rentania.mpuzzle.android.databinding.DialogCollectEventBoostBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext
import com.rentania.utils.display.DeviceUtils
import javax.inject.Inject

class SyvoRiaDialogFragment : BaseDialogFragment(), SyvoRiaView {

    @Inject
    lateinit var presenter: SyvoRiaPresenter

    lateinit var vb: DialogCollectEventBoostBinding
    lateinit var cardsVb: CollectEventBoostCardsBinding

    /**
     * Cards currently shown, in top-to-bottom order. Callbacks match them by boostId.
     */
    private val activeCards = mutableListOf<BoostCardView>()

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = DialogCollectEventBoostBinding.inflate(inflater)
        // Both bindings share one root: vb covers the dialog frame and cardsVb covers the card
        // views inside it.
        cardsVb = CollectEventBoostCardsBinding.bind(vb.root)

        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved bundle or no entry under the key, the presenter starts with an empty boost
        // list.
        val initialState = savedInstanceState?.getSerializable(STATE_KEY) as BoostState? ?: BoostState(ArrayList(), null, false)
        AppComponentProvider.getApp()
            .appComponent()
            .plus(CollectBoostModule(initialState))
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.close.setOnClickListener { close() }
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun getDialogName() = "EventBoosters"

    override fun isFullScreen() = false

    override fun isCancelable() = false

    override fun sendDialogClosedEvent(isEscClicked: Boolean) {
        presenter.onDialogClosed(dialogName, isEscClicked)
    }

    override fun onBoostUnlocked(boostId: String) {
        // Every card whose id matches is unlocked; an unknown id changes nothing.
        activeCards.forEach {
            if(it.boostId == boostId) {
                it.unlock()
            }
        }
    }

    override fun setTitle(title: String) {
        vb.titleRibbonText?.text = title
    }

    /**
     * The bought card's sale sticker is animated away and every other card is hidden. The bought
     * card is removed only after the loop, because removing it inside forEach would throw a
     * ConcurrentModificationException. Hidden cards stay in activeCards. If no id matches, all
     * cards are hidden and the list is unchanged.
     */
    override fun onBoostBuyFinished(boostId: String) {
        var boughtCard: BoostCardView? = null
        activeCards.forEach {
            if (it.boostId == boostId) {
                it.markBought()

                if (it.hasSaleSticker()) {
                    CardsAnimator.animateSticker(it.sticker, false)
                }

                boughtCard = it
            } else {
                CardsAnimator.hideCard(CardsAnimator.getHideDirection(it), it)
            }
        }
        boughtCard?.let {
            activeCards.remove(it)
        }
    }

    override fun displayBoosts(boosts: List<Boost>) {
        vb.titleRibbon?.apply {
            visibility = View.VISIBLE
            playShimmer(false)
        }

        val layoutParams = cardsVb.cardsAnchor.layoutParams as ConstraintLayout.LayoutParams?
        layoutParams?.let {
            // Three boosts use the full offset and two use their own. Any other count, including
            // zero or more than three, falls back to the one-card offset.
            val bottomOffsetRes = when (boosts.size) {
                3 -> R.dimen.collect_event_boost_cards_anchor_full_bottom_offset
                2 -> R.dimen.collect_event_boost_cards_anchor_2_bottom_offset
                else -> R.dimen.collect_event_boost_cards_anchor_1_bottom_offset
            }
            it.bottomMargin = AppContext.getInstance().getDimensionPixelSize(context, bottomOffsetRes)
        }
        // Assigning the params back applies the changed bottom margin.
        cardsVb.cardsAnchor.layoutParams = layoutParams

        // Boosts after the third are ignored. For example, two boosts fill only the top and
        // central cards.
        if (boosts.size > 0) {
            val topCard = cardsVb.topCard
            setupBoost(topCard, boosts[0], R.dimen.collect_event_boost_top_card_offset)
            activeCards.add(topCard)
        }

        if (boosts.size > 1) {
            val centralCard = cardsVb.centralCard
            setupBoost(centralCard, boosts[1], R.dimen.collect_event_boost_central_card_offset)
            activeCards.add(centralCard)
        }

        if (boosts.size > 2) {
            val bottomCard = cardsVb.bottomCard
            setupBoost(bottomCard, boosts[2], R.dimen.collect_event_boost_bottom_card_offset)
            activeCards.add(bottomCard)
        }

        // The presenter is notified only once the show animation completes.
        CardsAnimator.showCards(activeCards){
            presenter.onCardsShown()
        }
    }

    override fun moveUpCards() {
        // Uses the current card count, which is one lower after a purchase.
        CardsAnimator.moveUpCards(cardsVb.cardsAnchor, activeCards.size)
    }

    override fun showAdditionalButtons() {
        // The close button appears only on tablets. Sale stickers are animated in, while a
        // purchase animates them out.
        lifecycleActivity?.let {
            if (DeviceUtils.isTablet(it)) {
                vb.close.visibility = View.VISIBLE
            }
        }
        activeCards.forEach {
            if (it.hasSaleSticker()) {
                CardsAnimator.animateSticker(it.sticker, true)
            }
        }
    }

    private fun getCardWithSale(): View? {
        var saledCard: View? = null
        when (activeCards.size) {
            2 -> {
                saledCard = activeCards[0]
            }
            3 -> {
                saledCard = activeCards[1]
            }
        }

        return saledCard
    }

    private fun setupBoost(view: BoostCardView, boost: Boost, @DimenRes offsetRes: Int) {
        // The tap lambda sends the boost bound to this card, not whatever the card shows later.
        view.setBoost(boost, AppContext.getInstance().getDimension(context, offsetRes), getSaleStickerText(boost.saleType)) {
            presenter.onBoostClicked(boost)
        }
    }

    private fun getSaleStickerText(value: String): String {
        // A sale type string that matches neither constant, such as an empty one, gives no sticker
        // text.
        val saleType = SaleType.values().firstOrNull { it.getStringValue() == value } ?: return ""
        return when (saleType) {
            SaleType.Cheap -> getString(R.string.boost_sale_caption)
            SaleType.Free -> getString(R.string.free)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_KEY, presenter.getState())
    }

    /**
     * Each constant holds the raw sale type string that Boost.saleType is compared against.
     */
    enum class SaleType(private val stringValue: String) {
        Cheap("cheapboost"),
        Free("free");

        fun getStringValue() = stringValue
    }

    companion object {
        private const val STATE_KEY = "stateKey"
    }
}
