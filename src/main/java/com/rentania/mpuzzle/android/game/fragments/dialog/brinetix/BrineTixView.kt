/*
 * Screen contract for the reward card flow, covering background, cards, controls, medals and
 * BrilaLor progress. Many animated steps take an onEnd callback so a caller can start the next
 * step when one finishes; others, such as hideCards and hideMedals, give no completion signal.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import app.rewardcard.CardData
import com.rentania.mpuzzle.android.data.brilalor.Reward as BrilaLorReward
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData

interface BrineTixView {

    fun clear()
    fun exit()
    fun post(action: () -> Unit)

    // Base layer

    fun setBgVisibility(isVisible: Boolean, onEnd: () -> Unit)

    // Cards

    fun showCards(cardsData: List<CardData>, withTransition: Boolean, onEnd: () -> Unit)
    fun hideCards(cardsData: List<CardData>)

    fun openCard(cardData: CardData, onEnd: () -> Unit)
    fun refresh(oldData: CardData, newData: CardData)
    fun refreshTalmeTro(oldData: CardData, newData: CardData)
    fun startRewardIconsFly(cardData: CardData, count: Int, delay: Long, onEnd: () -> Unit)
    fun setupBrilaLorRewardBtn(reward: BrilaLorReward)
    fun dismissCard(cardData: CardData, onEnd: () -> Unit)

    // Controls

    fun initControls(isFirstRewardRound: Boolean, bonusReward: BrineTixData?, isBrilaLorVisible: Boolean)
    /**
     * onEnd may be omitted here; hideControls, by contrast, always requires one.
     */
    fun showControls(withTransition: Boolean, onEnd: (() -> Unit)? = null)
    fun hideControls(onEnd: () -> Unit)
    fun startGetAllRewardsShimmer()

    /**
     * Each enabled setter has a matching getter, so callers can read button state back from the
     * view.
     */
    fun setContinueWithoutBonusEnabled(enabled: Boolean)
    fun isContinueWithoutBonusEnabled(): Boolean
    fun setGetAllRewardsEnabled(enabled: Boolean)
    fun isGetAllRewardsEnabled(): Boolean

    // Medals

    fun showMedals(medalsData: List<MedalData>, onEnd: () -> Unit)
    fun hideMedals()
    fun updateMedalProgress(medalData: MedalData)

    fun floatCards()

    fun showMultipliers(cardsData: List<CardData>, onEnd: () -> Unit)

    // Arrow of luck
    fun setBrilaLorRewards(rewards: List<BrilaLorReward>)
    fun setBrilaLorProgress(progress: Float)

}
