package com.jaldavo.sdk.internal

/**
 * Most methods report completion through a required onEnd callback.
 */
internal interface CardsView {
   fun setCards(cardsData: List<RewardCardData>)
   fun setVisible(isVisible: Boolean, onEnd: () -> Unit)
   fun hide()
   fun dealCards(cardsData: List<RewardCardData>, onEnd: () -> Unit)
   fun hideAll()
   fun showCards(cardsData: List<RewardCardData>, withTransition: Boolean, onEnd: () -> Unit)
   fun showCard(cardData: RewardCardData, onEnd: () -> Unit)
   fun runAfterAnimation(action: () -> Unit)
   fun replaceCard(oldData: RewardCardData, newData: RewardCardData)
   fun stackCards(cardData: RewardCardData, count: Int, delay: Long, onEnd: () -> Unit)
   fun collectCards(onEnd: () -> Unit)
   fun showRewardRound(isFirstRewardRound: Boolean, bonusReward: SerializableBase2?)
   fun fadeCards()
   fun showMedals(medalsData: List<ProgressIcon>, onEnd: () -> Unit)
   fun showMedal(medalData: ProgressIcon)
   fun setAnimating(isAnimating: Boolean)
   fun setButtonsEnabled(isEnabled: Boolean)
   /**
    * Unlike the other methods, onEnd here is optional and defaults to null.
    */
   fun showControls(withTransition: Boolean, onEnd: (() -> Unit)? = null)
   fun clear()
   fun finishRound()
   fun flipCard(cardData: RewardCardData, onEnd: () -> Unit)
}
