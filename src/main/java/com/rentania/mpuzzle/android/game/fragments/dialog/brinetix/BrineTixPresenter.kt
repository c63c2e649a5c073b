/*
 * Presenter contract for this dialog, bound to BrineTixView through MvpView. It exposes the
 * current BrineTixState and receives view events: cards shown, hidden and exploded; ad load
 * failure, interruption and display; the end of multiplier and reward-icon flights; and button
 * clicks.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import app.rewardcard.CardData
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface BrineTixPresenter: MvpView<BrineTixView> {

    val state: BrineTixState

    fun onCardExplosion()

    fun onAdLoadFail()

    fun onAdWatchInterrupted()

    fun onAdShown(networkName: String?)

    fun onMultiplierFlyEnd(data: CardData)

    fun onRewardIconsSetFlyStart(card: CardData)

    fun onRewardIconFlyEnd(card: CardData, position: Int, size: Int)

    fun onBackClick()

    fun onGetRewardsClick()

    fun onGetExtraBonusClick()

    fun onGetRewardsWithBonusClick()

    fun onGetRewardsWithoutBonusClick()

    fun onCardShow(index: Int, count: Int)

    fun onCardHide(index: Int, count: Int)
}
