/*
 * Declares the callbacks an offers screen reacts to: shown offers, data updates, gifts, rewards,
 * league results, dialogs and notices, plus lifecycle, navigation and confirm, cancel, skip or
 * retry actions. OfferSystemState is an import alias for offers2.OfferType, used when an offer is
 * shown and when offer state changes.
 */
package com.jaldavo.sdk.internal

import app.recipe.RecipeEvent
import com.rentania.mpuzzle.android.activities.navigation.DialogState
import offers2.OfferType as OfferSystemState

interface OfferEventListener {

    /**
     * offerType may be null, while the offer system state is always required.
     */
    fun onOfferShown(offerType: CoinOffer.CoinOfferType?, offerSystemState: OfferSystemState)
    fun onDataUpdated(data: BlackFridayOffer)
    fun onGiftReceived(giftReceiveMessage: GiftMessage, priority: Int)
    fun showInfo(infoData: MelriTecInfo)

    fun onBackPressed()
    /**
     * Read-only property; implementers supply the DialogState used for navigation.
     */
    val  navigator: DialogState

    fun onConfirm()
    fun onCancel()
    fun onRefresh()
    fun onStateChanged(state: PopupState)

    fun onRewardClaimed(reward: PersonalReward)

    fun onMonthProductSelected(monthProductCode: String)

    fun onRewardsComplete()
    /**
     * hasVipInRewards travels as a separate flag alongside the reward list.
     */
    fun showRewards(rewards: List<Reward4>, hasVipInRewards: Boolean)

    fun onPause()
    fun onStop()
    fun onSkip()
    fun onRetry()

    fun onDetach()
    fun onAttach()
    fun onStart()
    fun onHide()
    fun onFinish()
    fun onResume()

    fun onOfferStateChanged(offerSystemState: OfferSystemState)

    fun onRecipeEvent(recipeEvent: RecipeEvent)

    fun showDialog(type: DialogType)

    fun showNotice(type: NoticeType)

    fun showLeagueResult(resultType: LeagueResultType, league: League, position: Int)

    fun onShow()
    fun onClose()
    fun onOpen()
    fun onReset()

}
