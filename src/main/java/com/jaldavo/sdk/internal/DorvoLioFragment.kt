/*
 * Shows a full-screen dialog of shop item cards placed near a button position passed in through
 * the arguments, then animates them in from a given point. onCreate reads the position data and
 * injects the presenter, onViewCreated attaches it, and onDestroyView detaches it. The presenter
 * drives the screen through the view methods. showPositions builds the cards, adds them invisible
 * and places them with a ConstraintSet. animateCardsTo then reveals them with staggered
 * transitions. Card taps and the background tap go back to the presenter, and createContentView
 * must run first because every other method uses binding.
 */
package com.jaldavo.sdk.internal

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import javax.inject.Inject

internal class DorvoLioFragment : BaseDialogFragment(), DorvoLioView, MessageListener, AdShowListener {

    companion object {
        // Keyed by card count: rotation direction and vertical offset step of each card
        private val rotationsByCount = mapOf(
            2 to arrayOf(-1, 1),
            3 to arrayOf(-1, 0, 1)
        )
        private val offsetsByCount = mapOf(
            2 to arrayOf(0, 0),
            3 to arrayOf(1, 0, 1)
        )

        /**
         * The key must match the one onCreate reads back with getSerializable.
         */
        fun createArgs(positionData: DorvoLioPositionData): Bundle {
            val args = Bundle()
            args.putSerializable("position_data", positionData)
            return args
        }
    }

    @Inject
    lateinit var presenter: ItemListView3
    private lateinit var binding: DorvoLioFragmentBinding

    /**
     * Assigned only in showPositions, so animateCardsTo or hideCard called before it would throw
     * on the uninitialized lateinit.
     */
    private lateinit var cards: List<ShopItemCard<*>>

    override fun getScreenName(): String {
        return "GetMagnetBooster"
    }

    /**
     * Places card i at leftMargin plus i times cardOffsetLeft, so cards fan out to the right. With
     * three cards the offsets [1,0,1] drop the outer cards one step lower than the middle one, and
     * the rotations [-1,0,1] tilt them left, upright and right.
     */
    private fun layoutCards(leftMargin: Int, topMargin: Int, cardOffsetLeft: Int, cards: List<ShopItemCard<*>>) {
        val cs = ConstraintSet()
        cs.clone(binding.root)
        val offsets = offsetsByCount[cards.size]
        val cardOffsetTop = ResourceUtils.dimenPx(this, R.dimen.magnets_shop_card_m_t)
        val rotations = rotationsByCount[cards.size]
        val cardRotationAngle = ResourceUtils.dimenFloat(this, MagnetsIds.magnets_shop_card_rotation)
        cards.forEachIndexed { i, card ->
            val cardTop = topMargin + offsets!![i] * cardOffsetTop
            cs.applyCardConstraints(card, i * cardOffsetLeft + leftMargin, cardTop, rotations!![i] * cardRotationAngle)
        }
        // Commits every card's constraints in one pass. Cloning first keeps the constraints of the
        // other views in the root.
        cs.applyTo(binding.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    /**
     * Pins the card's top-left corner to cardsAnchor and then shifts it by the margins, so all
     * positions are relative to that anchor view.
     */
    private fun ConstraintSet.applyCardConstraints(card: ShopItemCard<*>, leftMargin: Int, topMargin: Int, rotationAngle: Float) {
        connect(card.viewId, ConstraintSet.LEFT, binding.cardsAnchor.id, ConstraintSet.LEFT)
        connect(card.viewId, ConstraintSet.TOP, binding.cardsAnchor.id, ConstraintSet.TOP)
        setMargin(card.viewId, ConstraintSet.LEFT, leftMargin)
        setMargin(card.viewId, ConstraintSet.TOP, topMargin)

        setRotation(card.viewId, rotationAngle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        binding.backgroundView.setOnClickListener {
            presenter.dismiss()
        }
    }

    /**
     * The card is inflated with the root as parent but not attached. showPositions adds it later.
     * Each card sends item selection and close taps to the presenter.
     */
    private fun createCardView(item: ShopItem): ShopItemCard<*> {
        val layoutInflater = layoutInflater
        val binding = ShopCardBinding.inflate(layoutInflater, binding.root, false)
        return when (item) {
            is PricedAmount -> CoinOfferCard(item, binding, { presenter.onItemSelected(item) }, { presenter.onCloseClick() })
            is CloseableAmount -> CloseableAmountCard(item, binding, { presenter.onItemSelected(item) }, { presenter.onCloseClick() })
            is PurchaseProduct -> SaleItemCard(item, binding, { presenter.onItemSelected(item) }, { presenter.onCloseClick() })
        }
    }

    /**
     * Changes only the top bar's right margin. The cloned set keeps the rest of the layout.
     */
    override fun applyEndMargin(marginRight: Int) {
        val cs = ConstraintSet()
        cs.clone(binding.root)
        cs.setMargin(binding.topBar.root.id, ConstraintSet.RIGHT, marginRight)
        cs.applyTo(binding.root)
    }

    override fun onActionResult(isActionAccepted: Boolean) {
        dismiss2(isActionAccepted)
        close()
    }

    override fun showPositions(positionData: DorvoLioPositionData, items: List<ShopItem>, onEnd: () -> Unit) {
        // Cards stay INVISIBLE until animateCardsTo reveals them, so they are laid out without
        // being seen in place first.
        cards = items.map { createCardView(it) }
        cards.forEach { card ->
            binding.root.addView(card.root)
            card.root.visibility = View.INVISIBLE
        }

        // The button position plus a margin chosen by isExpandable. The same choice picks the top
        // margin below.
        val leftMargin =
            positionData.magnetsButtonX + ResourceUtils.dimenPx(
                this,
                if (positionData.isExpandable) R.dimen.magnets_shop_expandable_m_l else R.dimen.magnets_shop_menu_m_l,
            )
        val topMargin =
            positionData.magnetsButtonY + ResourceUtils.dimenPx(
                this,
                if (positionData.isExpandable) R.dimen.magnets_shop_expandable_m_t else R.dimen.magnets_shop_menu_m_t,
            )
        val cardOffsetLeft = ResourceUtils.dimenPx(this, R.dimen.magnets_shop_card_m_l)
        var totalConstraint = leftMargin
        // Expandable mode shifts the start left by the whole row width, so the cards sit to the
        // left of the button. For example, 500 − 3 × 40 = 380 gives cards at 380, 420 and 460.
        if (positionData.isExpandable) {
            totalConstraint -= cards.size * cardOffsetLeft
        }
        layoutCards(totalConstraint, topMargin, cardOffsetLeft, cards)

        // Posting runs onEnd on a later turn of the main loop, after the constraints just applied
        // have been laid out, so animateCardsTo can read updated card positions.
        binding.root.post { onEnd() }
    }

    override fun animateCardsTo(fromX: Int, fromY: Int) {
        val transitionSet = TransitionSet()
        var delay = 0L
        cards.forEach { card ->
            // Offset from the card's center to the start point
            val translation = PointF(
                fromX - (card.root.x + ViewClickUtils.centerX(card.root)),
                fromY - (card.root.y + ViewClickUtils.centerY(card.root))
            )
            transitionSet.addTransition(CardTransitions.createEntranceTransition(card, translation, delay))
            // Staggers the entrances: the first card gets delay 0, the second 100, the third 200.
            delay += 100
        }
        transitionSet.addTransition(CardTransitions.createFadeTransition(binding.topBar.root))
        // Must come before the visibility changes below so the transition captures them and
        // animates them.
        TransitionManager.beginDelayedTransition(binding.root, transitionSet)
        cards.forEach { it.root.visibility = View.VISIBLE }
        binding.topBar.root.visibility = View.VISIBLE
    }

    override fun hideCard(item: ShopItem) {
        // Matches by equality. If no card holds the item, nothing happens.
        val card = cards.find { it.item == item }
        card?.rebind()
    }

    override fun setCoins(coins: Int) {
        binding.topBar.coinsCounter.coinsText.text = coins.toString()
    }

    override fun onMessage(networkName: String?) {
        presenter.onNetworkChanged(networkName)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = DorvoLioFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun isFullScreen() = true

    /**
     * Injection happens here so presenter exists before onViewCreated attaches it. The cast throws
     * if the application does not implement DorvoLioComponentProvider.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DorvoLioTheme)
        // The cast throws if the arguments were not built by createArgs.
        val positionData = requireArguments().getSerializable("position_data") as DorvoLioPositionData
        (requireContext().applicationContext as DorvoLioComponentProvider).createComponent(
            PresenterFactory2(
                coroutineScope,
                positionData,
                this
            )
        ).inject(this)
    }
}
