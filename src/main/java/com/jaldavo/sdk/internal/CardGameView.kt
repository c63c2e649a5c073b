package com.jaldavo.sdk.internal

/**
 * View side of the card game. Prizes name their card by index.
 */
interface CardGameView : BaseView<GameEventListener2> {
  fun showLoading(firstLoad: Boolean)
  fun showCoins(coins: CardReward)
  fun showCardPrize(cardIndex: Int, prize: CardReward)
}
