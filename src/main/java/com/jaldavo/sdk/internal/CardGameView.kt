/*
 * View contract for a card game screen that shows loading, coins and a card prize by index.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface CardGameView : MvpView<GameEventListener2> {
  fun showLoading(firstLoad: Boolean)
  fun showCoins(coins: CardReward)
  fun showCardPrize(cardIndex: Int, prize: CardReward)
}
