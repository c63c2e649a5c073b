/*
 * Full-screen dialog that lays out a fanned row of boost shop cards and animates them out from the
 * magnets button position held in a MagnetTrayState. onCreate reads that state from the arguments
 * and injects the presenter through the application's component provider. onViewCreated attaches
 * the view and onDestroyView detaches it. initCards must run before showCards or refreshItem,
 * because both read the lateinit cards list. Card clicks, background taps and ad events are
 * forwarded to the presenter, and exit closes the dialog.
 */
package com.evrito.feature.dorvolio.presentation

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import adwatch.AdListener2

import app.fps.NoFpsFragment
import app.magnets.DorvoLioCardBinding
import app.magnets.DorvoLioFragmentBinding
import app.dorvolio.card.AdShopCard
import app.dorvolio.card.BaseShopCard
import app.dorvolio.card.CoinShopCard
import app.dorvolio.card.SaleShopCard

import boosts.AdvertBoostItem
import boosts.BoostItem
import boosts.CoinsBoostItem
import boosts.MagnetTrayState
import boosts.MoneyBoostItem

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.halfHeight
import com.rentania.utils.halfWidth
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.getResFloat
import magnets.MagnetsShopModule
import com.evrito.feature.dorvolio.di.DorvoLioComponentProvider
import com.evrito.feature.dorvolio.res.DimenRes
import com.evrito.feature.dorvolio.res.FloatRes
import com.evrito.feature.dorvolio.res.StyleRes

import javax.inject.Inject

class DorvoLioDialog : BaseDialogFragment(), DorvoLioView, AdListener2, NoFpsFragment {

  @Inject
  lateinit var presenter: DorvoLioPresenter

  private lateinit var binding: DorvoLioFragmentBinding
  private lateinit var cards: List<BaseShopCard<*>>

  override fun isFullScreen() = true

  override fun getDialogName() = "GetMagnetBooster"

  /**
   * Each boost subtype maps to its own card class. Buy clicks carry the card's item and close
   * clicks go to the presenter. The card is inflated with attachToRoot false, and initCards adds
   * it to the root later.
   */
  private fun createCard(item: BoostItem) = run {
    val cardBinding = DorvoLioCardBinding.inflate(layoutInflater, binding.root, false)
    when (item) {
      is AdvertBoostItem -> AdShopCard(
          item, cardBinding, { presenter.onBuyClick(item) }, { presenter.onCloseClick() })

      is CoinsBoostItem -> CoinShopCard(
          item, cardBinding, { presenter.onBuyClick(item) }, { presenter.onCloseClick() })

      is MoneyBoostItem -> SaleShopCard(
          item, cardBinding, { presenter.onBuyClick(item) }, { presenter.onCloseClick() })
    }
  }

  override fun getContentView(inflater: LayoutInflater, container: ViewGroup) = run {
    binding = DorvoLioFragmentBinding.inflate(inflater, container, false)
    binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, StyleRes.DorvoLioTheme)
    // The state must be stored under MAIN_INFO_TAG, as createBundle does. requireArguments throws
    // if the dialog has no argument bundle.
    val tpl = requireArguments().getSerializable(MAIN_INFO_TAG) as MagnetTrayState
    (requireContext().applicationContext as DorvoLioComponentProvider)
        .createDorvoLioComponent(MagnetsShopModule(lifecycleScope, tpl, this)).inject(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    presenter.detachView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter.attachView(this)
    binding.bg.setOnClickListener { presenter.onBgClick() }
  }

  override fun initTopBar(marginRight: Int) {
    val cs = ConstraintSet()
    cs.clone(binding.root)
    // Only the top bar's right margin changes; the other constraints cloned from the current
    // layout are kept.
    cs.setMargin(binding.topBar.root.id, ConstraintSet.RIGHT, marginRight)
    cs.applyTo(binding.root)
  }

  override fun showCards(fromX: Int, fromY: Int) {
    val transition = TransitionSet()
    cards.forEachIndexed { index, card ->
      val startX = fromX - (card.view.x + card.view.halfWidth)
      val startY = fromY - (card.view.y + card.view.halfHeight)
      // Card starts are staggered by 100 ms each, so the card at index 2 is delayed 200 ms.
      transition.addTransition(
          MagnetsTransitions.getCardShowTransition(card, PointF(startX, startY), index * 100L))
    }
    transition.addTransition(MagnetsTransitions.getTopBarShowTransition(binding.topBar.root))
    // The transition begins before the visibility changes below, so the switch from INVISIBLE to
    // VISIBLE is what gets animated.
    TransitionManager.beginDelayedTransition(binding.root, transition)
    cards.forEach { it.view.visibility = View.VISIBLE }
    binding.topBar.root.visibility = View.VISIBLE
  }

  override fun updateTopBar(coins: Int) {
    binding.topBar.coinsLayout.value.text = coins.toString()
  }

  override fun refreshItem(item: BoostItem) {
     // Cards are matched by equals on the item. Only the first match refreshes, and nothing
     // happens if no card matches.
     cards.firstOrNull { it.item == item }?.refresh()
  }

  override fun onAdShown(networkName: String?) {
    presenter.onAdShown(networkName)
  }

  override fun initCards(positionData: MagnetTrayState, items: List<BoostItem>, onEnd: () -> Unit) {
    cards = items.map { createCard(it) }
    cards.forEach {
      binding.root.addView(it.view)
      // Cards take part in layout while invisible, so their positions exist before showCards
      // reveals them.
      it.view.visibility = View.INVISIBLE
    }
    val parentLeftMargin =
        if (positionData.isExpandable) getResDimenPixel(DimenRes.magnets_shop_expandable_m_l)
        else getResDimenPixel(DimenRes.magnets_shop_menu_m_l)

    val parentTopMargin =
        if (positionData.isExpandable) getResDimenPixel(DimenRes.magnets_shop_expandable_m_t)
        else getResDimenPixel(DimenRes.magnets_shop_menu_m_t)

    var fromX = positionData.magnetsButtonX + parentLeftMargin
    val fromY = positionData.magnetsButtonY + parentTopMargin
    val dX = getResDimenPixel(DimenRes.magnets_shop_card_m_l)
    // In expandable mode the row is shifted left by one step per card. For example, 3 cards with
    // dX 40 move fromX 120 px left.
    if (positionData.isExpandable) {
      fromX -= cards.size * dX
    }
    layoutCards(fromX, fromY, dX, cards)

    // Posting defers onEnd until after the pending layout pass that applies the constraints set
    // above.
    binding.root.post { onEnd.invoke() }
  }

  private fun layoutCards(
      dxStart: Int,
      dyStart: Int,
      dxStep: Int,
      cards: List<BaseShopCard<*>>
  ) {
    val cs = ConstraintSet()
    cs.clone(binding.root)
    // Only card counts 2 and 3 have entries. Any other count yields null here, and the !! below
    // throws.
    val rowMargins = marginMultipliersByCount[cards.size]
    val dY = getResDimenPixel(DimenRes.magnets_shop_card_m_t)
    val tiltMultipliers = cardOffsetsByCount[cards.size]
    val tiltStep = getResFloat(FloatRes.magnets_shop_card_rotation)
    cards.forEachIndexed { index, card ->
      val dy = dyStart + rowMargins!![index] * dY
      val tiltValue = tiltStep * tiltMultipliers!![index]
      positionCard(card, dxStart + index * dxStep, dy, tiltValue, cs)
    }
    cs.applyTo(binding.root)
  }

  private fun positionCard(
      card: BaseShopCard<*>,
      dx: Int,
      dy: Int,
      tilt: Float,
      cs: ConstraintSet
  ) {
    val cardId = card.id
    // Each card's margins are measured from cardsAnchor's left and top edges. All cards share that
    // anchor and differ only by margin and rotation.
    cs.connect(cardId, ConstraintSet.LEFT, binding.cardsAnchor.id, ConstraintSet.LEFT)
    cs.connect(cardId, ConstraintSet.TOP, binding.cardsAnchor.id, ConstraintSet.TOP)
    cs.setMargin(cardId, ConstraintSet.LEFT, dx)
    cs.setMargin(cardId, ConstraintSet.TOP, dy)
    cs.setRotation(cardId, tilt)
  }

  override fun exit(isActionAccepted: Boolean) {
    setActionAccepted(isActionAccepted)
    close()
  }

  companion object {

    private const val MAIN_INFO_TAG = "position_data"

    // Rotation multipliers for each card, keyed by card count
    private val cardOffsetsByCount = mapOf(
        3 to arrayOf(-1, 0, 1),
        2 to arrayOf(-1, 1)
    )
    // Vertical offset multipliers for each card, keyed by card count
    private val marginMultipliersByCount = mapOf(
        3 to arrayOf(1, 0, 1),
        2 to arrayOf(0, 0)
    )
    @JvmStatic
    fun createBundle(positionData: MagnetTrayState): Bundle {
      val bundle = Bundle()
      bundle.putSerializable(MAIN_INFO_TAG, positionData)
      return bundle
    }
  }
}
