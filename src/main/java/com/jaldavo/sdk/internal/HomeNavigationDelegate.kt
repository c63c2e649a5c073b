/*
 * Routes home-screen callbacks from the OfferEventListener contract either into popup requests or
 * into NavigationListener calls. Most handlers follow one pattern: a PopupNavigator show method
 * builds the popup, usually given the fragment's childFragmentManager, and the result is handed to
 * HomePopupProvider.addLifoPopup with a priority taken from HomePopupProviderImpl. Two handlers
 * queue through addDefaultPopup without a priority. One handler calls the provider's showPopup
 * instead of queueing. The remaining handlers skip the provider and call back, refresh, resume or
 * offer methods on NavigationListener.
 */
package com.jaldavo.sdk.internal

import app.recipe.RecipeEvent
import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.DialogState
import offers2.OfferType as OfferSystemState
import com.rentania.mpuzzle.android.market.downloader.DownloadType
import app.screen.ScreenType
import navigation2.NavigationScreen

class HomeNavigationDelegate(
    private val mNavigationListener: NavigationListener,
    private val mFragment: Fragment,
    private val mHomePopupProvider: HomePopupProvider,
    private val mTransactionParamsProvider: PopupNavigator,
) : OfferEventListener {

    /**
     * The getter reads mHomePopupProvider.state on every access and keeps no copy, so callers
     * always see the provider's current DialogState.
     */
    override val navigator: DialogState
        get() = mHomePopupProvider.state

    /**
     * onFinish and onComplete both use the action-popup priority. They differ only in the FlowStep
     * they pass: FINISH here and START in onComplete.
     */
    override fun onFinish() {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.actionPopupPriority(), mTransactionParamsProvider.showActionPopup(
                FlowStep.FINISH,
                mFragment.childFragmentManager
            )
        )
    }

    override fun onComplete() {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.actionPopupPriority(), mTransactionParamsProvider.showActionPopup(
                FlowStep.START,
                mFragment.childFragmentManager
            )
        )
    }

    /**
     * The data popup is built from the offer alone and gets no fragment manager, unlike most
     * popups in this class.
     */
    override fun onDataUpdated(data: BlackFridayOffer) {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.dataPopupPriority(),
            mTransactionParamsProvider.showDataPopup(data)
        )
    }

    /**
     * The referral data is fixed for every call: type INVITATION, no self info and campaign
     * ShareIconClicked.
     */
    override fun onDetach() {
        val referralData = ReferralPopupData(
            type = RewardType4.INVITATION,
            userSelfInfo = null,
            campaignName = Location2.ShareIconClicked
        )
        // This priority is Int.MAX_VALUE, the largest Int, and not a HomePopupProviderImpl value.
        // onReload uses the same literal.
        mHomePopupProvider.addLifoPopup(
            Int.MAX_VALUE,
            mTransactionParamsProvider.showReferralPopup(
                referralData,
                mFragment.childFragmentManager
            )
        )
    }

    override fun onReload() {
        mHomePopupProvider.addLifoPopup(
            Int.MAX_VALUE, mTransactionParamsProvider.showLevelUpsPopup(
                mFragment.childFragmentManager, NavigationScreen.MAIN_MENU
            )
        )
    }

    override fun onRetryClicked() {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.actionPopupPriority(), mTransactionParamsProvider.showOpenTypePopup(
                ActivationMode.MANUAL,
                mFragment.childFragmentManager
            )
        )
    }

    override fun onLeagueSelected(
        resultType: ScrollDirection,
        league: TournamentLeague,
        position: Int
    ) {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.premiumPopupPriority(),
            mTransactionParamsProvider.showLeagueResultPopup(
                resultType,
                league,
                position,
                mFragment.childFragmentManager
            )
        )
    }

    override fun onCloseClicked() {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.targetPopupPriority(),
            mTransactionParamsProvider.showTargetPopup(mFragment)
        )
    }

    override fun onRecipeEvent(recipeEvent: RecipeEvent) {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.recipeEventPopupPriority(),
            mTransactionParamsProvider.showRecipeEventInfoPopup(recipeEvent)
        )
    }

    override fun onRetry() {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.entryPopupPriority(), mTransactionParamsProvider.showEntryPopup(
                EntryPoint.MENU, mFragment.childFragmentManager
            )
        )
    }

    /**
     * This goes through addDefaultPopup, so the caller supplies no priority. onStateChanged is the
     * only other handler that does this.
     */
    override fun onMonthProductSelected(monthProductCode: String) {
        mHomePopupProvider.addDefaultPopup(
            mTransactionParamsProvider.showMonthProductPopup(monthProductCode)
        )
    }

    /**
     * Every reward popup is tagged OfferType.CHURN_OFFER, whatever reward is passed in.
     */
    override fun onRewardClaimed(reward: PersonalReward) {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.rewardPopupPriority(),
            mTransactionParamsProvider.showRewardPopup(reward, OfferType.CHURN_OFFER)
        )
    }

    /**
     * This performs back navigation, exactly as onBackPressed does, and shows no popup.
     */
    override fun onLoadMore() {
        mNavigationListener.navigateBack()
    }

    /**
     * Connectivity is checked when the call is made. When offline, the localized error string from
     * AppContextHolder is shown and the offer state is not forwarded.
     */
    override fun onOfferStateChanged(offerSystemState: OfferSystemState) {
        if (hasInternetConnection()) {
            mNavigationListener.showBraneDor(offerSystemState)
        } else {
            mNavigationListener.showMessage(
                AppContextHolder.getInstance()
                    .getString(StringRes.conversion_offer_price_error)
            )
        }
    }

    /**
     * Gift popups are the only ones whose priority comes from the caller. It is passed through
     * unchanged.
     */
    override fun onGiftReceived(giftReceiveMessage: GiftMessage, priority: Int) {
        mHomePopupProvider.addLifoPopup(
            priority,
            mTransactionParamsProvider.showGiftMessagePopup(giftReceiveMessage)
        )
    }

    /**
     * The third argument to showOffer is always null here.
     */
    override fun onOfferShown(offerType: CoinOffer.CoinOfferType?, offerSystemState: OfferSystemState) {
        mNavigationListener.showOffer(offerType, offerSystemState, null)
    }

    /**
     * Shares the entry-popup priority with onRetry, so both popups are queued at the same level.
     */
    override fun onStop() {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.entryPopupPriority(),
            mTransactionParamsProvider.showProfilePopup(mFragment.childFragmentManager)
        )
    }

    override fun onPause() {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.locationPopupPriority(), mTransactionParamsProvider.showLocationPopup(
                RewardPeriod.MAIN, mFragment.childFragmentManager
            )
        )
    }

    /**
     * This always requests the InProgress state at target priority. onStateChanged shows whatever
     * state it is given, through addDefaultPopup.
     */
    override fun onConfirm() {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.targetPopupPriority(), mTransactionParamsProvider.showStatePopup(
                PopupState.InProgress, mFragment.childFragmentManager
            )
        )
    }

    override fun onRefresh() {
        mNavigationListener.refresh()
    }

    override fun onCancel() {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.newsPopupPriority(), mTransactionParamsProvider.showNewsPopup(
                mFragment.childFragmentManager
            )
        )
    }

    override fun onBackPressed() = mNavigationListener.navigateBack()

    override fun onResume() {
        mNavigationListener.resume()
    }

    /**
     * Nothing is queued here. The provider's showPopup is called instead, while the queueing
     * handlers call only addLifoPopup or addDefaultPopup.
     */
    override fun onStart() {
        mHomePopupProvider.showPopup()
    }

    /**
     * The first argument to showIngredientsPopup is null, and the entry point is fixed to MENU.
     */
    override fun onAttach() {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.ingredientsPopupPriority(), mTransactionParamsProvider.showIngredientsPopup(
                null, EntryPoint.MENU, mFragment.childFragmentManager
            )
        )
    }

    override fun onStateChanged(state: PopupState) {
        mHomePopupProvider.addDefaultPopup(
            mTransactionParamsProvider.showStatePopup(state, mFragment.childFragmentManager)
        )
    }

    /**
     * The premium priority is shared by onLeagueSelected, onTypeSelected, onTypeChanged and
     * onHide.
     */
    override fun onTypeSelected(type: ShopMode) {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.premiumPopupPriority(),
            mTransactionParamsProvider.showPopupByType(type)
        )
    }

    /**
     * Same priority as onTypeSelected, but the popup is built by showDialogByType from a
     * DownloadType rather than a ShopMode.
     */
    override fun onTypeChanged(type: DownloadType) {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.premiumPopupPriority(),
            mTransactionParamsProvider.showDialogByType(type)
        )
    }

    override fun onSkip() {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.tournamentPopupPriority(), mTransactionParamsProvider.showTournamentPopup(
                mFragment.childFragmentManager
            )
        )
    }

    override fun onHide() {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.premiumPopupPriority(), mTransactionParamsProvider.showPremiumPopup(mFragment.childFragmentManager)
        )
    }

    /**
     * The VIP flag is wrapped in VipMessageState before it reaches the popup builder.
     */
    override fun showRewards(rewards: List<Reward4>, hasVipInRewards: Boolean) {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.rewardPopupPriority(), mTransactionParamsProvider.showRewardListPopup(
                rewards,
                VipMessageState(hasVipInRewards),
                mFragment.childFragmentManager
            )
        )
    }

    override fun showInfo(infoData: MelriTecInfo) {
        mHomePopupProvider.addLifoPopup(
            HomePopupProviderImpl.infoPopupPriority(), mTransactionParamsProvider.showPopupForData(
                infoData, mFragment.childFragmentManager
            )
        )
    }

}
