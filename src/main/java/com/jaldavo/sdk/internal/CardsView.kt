/*
 * Declares the view operations a card screen is driven through: setting, dealing, showing,
 * flipping, replacing, stacking and collecting cards, plus reward rounds, medals, controls and
 * button state. Many operations take an onEnd callback, so a caller can start the next step from
 * inside it instead of running steps back to back.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import app.rewardcard.CardData
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixData

internal interface CardsView {
   fun setCards(cardsData: List<CardData>)
   fun setVisible(isVisible: Boolean, onEnd: () -> Unit)
   fun hide()
   fun dealCards(cardsData: List<CardData>, onEnd: () -> Unit)
   fun hideAll()
   fun showCards(cardsData: List<CardData>, withTransition: Boolean, onEnd: () -> Unit)
   fun showCard(cardData: CardData, onEnd: () -> Unit)
   fun runAfterAnimation(action: () -> Unit)
   fun replaceCard(oldData: CardData, newData: CardData)
   fun stackCards(cardData: CardData, count: Int, delay: Long, onEnd: () -> Unit)
   fun collectCards(onEnd: () -> Unit)
   /**
    * bonusReward is nullable, so a reward round can be shown without a bonus.
    */
   fun showRewardRound(isFirstRewardRound: Boolean, bonusReward: BrineTixData?)
   fun fadeCards()
   fun showMedals(medalsData: List<MedalData>, onEnd: () -> Unit)
   fun showMedal(medalData: MedalData)
   fun setAnimating(isAnimating: Boolean)
   fun setButtonsEnabled(isEnabled: Boolean)
   /**
    * onEnd is nullable and defaults to null, so callers may leave it out.
    */
   fun showControls(withTransition: Boolean, onEnd: (() -> Unit)? = null)
   fun clear()
   fun finishRound()
   fun flipCard(cardData: CardData, onEnd: () -> Unit)
}
