/*
 * Routes home-screen popup requests either straight to AppNavigator or along a two-step path. On
 * that path, DialogNavigator builds a dialog request, often bound to the fragment's
 * childFragmentManager, and PopupDialogHost.showDialog takes it with a priority from
 * PopupPriorities, from the caller, or Int.MAX_VALUE. The router keeps no mutable state of its
 * own, and popupQueueState is read from the host on each access. Methods that read
 * childFragmentManager need mFragment attached to a host, because AndroidX throws
 * IllegalStateException otherwise. moveBraneDorNew is the only method that checks the network
 * before choosing its path.
 */
package app.navigation.routers

import androidx.fragment.app.Fragment
import app.advent.AdventLocation
import app.analytics.AdPlacement
import app.blackfriday.offer.BlackFridayOfferData
import app.leaderboard.League
import app.leaderboard.TournamentAnnouncementType
import app.leaderboard.TournamentResultType
import app.leaderboard.TournamentStartType
import app.recipe.RecipeEvent
import app.rewards.BraneVexData
import app.rewards.OfferType as AppOfferType
import app.screen.ScreenType
import app.store.StoreOffer
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventState
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupDialogHost
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupPriorities
import com.rentania.mpuzzle.android.referral.ReferralLocation
import com.rentania.mpuzzle.android.referral.ReferralPopupData
import com.rentania.mpuzzle.android.referral.ReferralPopupType
import com.rentania.utils.AppContext
import com.evrito.feature.sollavex.data.SollaVexCompletionMode
import com.evrito.feature.sollavex.data.SollaVexPhase
import com.evrito.feature.velvodor.domain.GiftMessage
import com.evrito.feature.melritec.data.MelriTecInfoData
import talretix.TalreTixOfferData
import offers2.OfferType
import reward.IdentifiedReward
import reward.VipReward
import app.device.NetworkUtils

/**
 * Each dependency is supplied once at construction; the fragment provides the child fragment
 * manager and, for the boost popup, itself.
 */
class PopupRouterImpl(
    private val mNavigationListener: AppNavigator,
    private val mFragment: Fragment,
    private val mHomePopupProvider: PopupDialogHost,
    private val mTransactionParamsProvider: DialogNavigator
) : PopupRouter {

    /**
     * A getter, not a stored value, so each read asks the host again and returns its latest queue
     * state.
     */
    override val popupQueueState: DialogQueueState
        get() = mHomePopupProvider.getPopupQueueState()

    override fun moveBraneDor(offerType: StoreOffer.OfferType?, offerSystemState: OfferType) {
        // The third argument is always null here.
        mNavigationListener.showBraneDorPopup(offerType, offerSystemState, null)
    }

    override fun moveBraneDorNew(offerSystemState: OfferType) {
        // When the check fails, an info popup with the conversion_offer_price_error string is
        // shown instead, and showBraneDorNew is not called.
        if (!NetworkUtils.isInternetAvailable()) {
            mNavigationListener.showInfoPopup(AppContext.getInstance().getString(StringResourceIds.conversion_offer_price_error))
        } else {
            mNavigationListener.showBraneDorNew(offerSystemState)
        }
    }

    override fun moveEventPopup(state: CollectEventState) {
        // Uses the showDialog overload without a priority, unlike showCollectEventProgressPopup,
        // which builds the same dialog for InProgress with an explicit priority.
        mHomePopupProvider.showDialog(mTransactionParamsProvider.getCollectionEventMainDialog(state, mFragment.childFragmentManager))
    }

    override fun moveRandomBox() {
        mNavigationListener.moveRandomBox()
    }

    override fun showBlackFridaySubscriptionOffer(data: BlackFridayOfferData) {
        // The request needs only the offer data, with no fragment manager.
        mHomePopupProvider.showDialog(
            priority = PopupPriorities.BLACK_FRIDAY_PRIORITY,
            request = mTransactionParamsProvider.getBlackFridaySubscriptionOffer(data)
        )
    }

    override fun showCharityEventProgress() {
        mHomePopupProvider.showDialog(
            PopupPriorities.CHARITY_EVENT_PRIORITY,
            mTransactionParamsProvider.getCharityEventProgress(mFragment.childFragmentManager)
        )
    }

    override fun showChristmasAdventProgress() {
        // The advent progress is always opened at AdventLocation.MAIN.
        mHomePopupProvider.showDialog(
            PopupPriorities.CHRISTMAS_ADVENT_PRIORITY,
            mTransactionParamsProvider.getChristmasAdventProgress(AdventLocation.MAIN, mFragment.childFragmentManager)
        )
    }

    override fun showWeldeDexNorsaVel(rewards: List<IdentifiedReward>, hasVipInRewards: Boolean) {
        // Wraps hasVipInRewards in VipReward as the mode; this method and the personal reward
        // share CHURN_OFFER_PRIORITY.
        mHomePopupProvider.showDialog(
            priority = PopupPriorities.CHURN_OFFER_PRIORITY,
            request = mTransactionParamsProvider.getNorsaVelDialog(
                rewards = rewards,
                mode = VipReward(hasVipInRewards),
                fragmentManager = mFragment.childFragmentManager
            )
        )
    }

    override fun showWeldeDexPersonalReward(reward: BraneVexData) {
        // AppOfferType aliases app.rewards.OfferType, which is needed because offers2.OfferType is
        // imported under the plain name.
        mHomePopupProvider.showDialog(
            priority = PopupPriorities.CHURN_OFFER_PRIORITY,
            request = mTransactionParamsProvider.getBraneVexDialog(
                rewardData = reward,
                mode = AppOfferType.CHURN_OFFER
            )
        )
    }

    override fun showCollectEventBoost() {
        // Receives mFragment itself rather than its childFragmentManager, and shares its priority
        // with the progress popup.
        mHomePopupProvider.showDialog(
            PopupPriorities.POPUP_COLLECT_EVENT_IN_PROGRESS_PRIORITY,
            mTransactionParamsProvider.getCollectEventBoostPopup(mFragment)
        )
    }

    override fun showCollectEventProgressPopup() {
        // The state is fixed to InProgress here, while moveEventPopup takes any state from the
        // caller.
        val eventDialog = mTransactionParamsProvider.getCollectionEventMainDialog(
            CollectEventState.InProgress,
            mFragment.childFragmentManager
        )
        mHomePopupProvider.showDialog(PopupPriorities.POPUP_COLLECT_EVENT_IN_PROGRESS_PRIORITY, eventDialog)
    }

    /**
     * Start and finish build one action dialog and differ only in SollaVexPhase.
     */
    override fun showSollaVexFinish() {
        mHomePopupProvider.showDialog(
            PopupPriorities.DECOR_EVENT_PRIORITY,
            mTransactionParamsProvider.getSollaVexAction(
                SollaVexPhase.FINISH,
                mFragment.childFragmentManager
            )
        )
    }

    override fun showSollaVexRoom() {
        // The room uses its own builder with SollaVexCompletionMode.MANUAL, and all three SollaVex
        // popups share DECOR_EVENT_PRIORITY.
        mHomePopupProvider.showDialog(
            PopupPriorities.DECOR_EVENT_PRIORITY,
            mTransactionParamsProvider.getSollaVexRoom(SollaVexCompletionMode.MANUAL, mFragment.childFragmentManager)
        )
    }

    override fun showSollaVexStart() {
        mHomePopupProvider.showDialog(
            PopupPriorities.DECOR_EVENT_PRIORITY,
            mTransactionParamsProvider.getSollaVexAction(
                SollaVexPhase.START,
                mFragment.childFragmentManager
            )
        )
    }

    override fun showGiftMessage(giftReceiveMessage: GiftMessage, priority: Int) {
        // Passes the caller's priority through unchanged, so ordering against the fixed
        // PopupPriorities values is up to the caller.
        mHomePopupProvider.showDialog(priority, mTransactionParamsProvider.getGiftMessage(giftReceiveMessage))
    }

    override fun showLevelsList() {
        val fragmentManager = mFragment.childFragmentManager
        // Int.MAX_VALUE is the largest Int, so no priority another method passes can exceed it;
        // the referral invitation uses the same value.
        mHomePopupProvider.showDialog(
            priority = Int.MAX_VALUE,
            mTransactionParamsProvider.getLevelsListDialog(fragmentManager, ScreenType.MAIN_MENU)
        )
    }

    override fun showMoneyboxOfferPopup() {
        // Like moveRandomBox and the no-internet calls, this is handled by AppNavigator directly,
        // with no priority.
        mNavigationListener.showMoneyboxOfferPopup()
    }

    override fun showMonthProductAutoDownloadPopup(monthProductCode: String) {
        // Like moveEventPopup, uses the showDialog overload with no priority argument.
        mHomePopupProvider.showDialog(mTransactionParamsProvider.getAutoDownloadedLanveFenDialog(monthProductCode))
    }

    override fun showTalreTixSubscriptionOffer(data: TalreTixOfferData) {
        mHomePopupProvider.showDialog(
            priority = PopupPriorities.MOTHERS_DAY_PRIORITY,
            request = mTransactionParamsProvider.getTalreTixSubscriptionOffer(data)
        )
    }

    override fun showNoInternetPopup() {
        mNavigationListener.showNoInternetPopup()
    }

    override fun showPopup() {
        // Takes no request, so what is shown is left entirely to the host.
        mHomePopupProvider.showPopup()
    }

    override fun showMelriTecInfo(infoData: MelriTecInfoData) {
        mHomePopupProvider.showDialog(
            priority = PopupPriorities.PUZZLE_IN_MESSAGE_PRIORITY,
            request = mTransactionParamsProvider.getMelriTecInfo(infoData, mFragment.childFragmentManager)
        )
    }

    override fun showRecipeEventEnd(recipeEvent: RecipeEvent) {
        // Only the event is passed, with no fragment manager.
        mHomePopupProvider.showDialog(
            priority = PopupPriorities.POPUP_RECIPE_EVENT_END_PRIORITY,
            request = mTransactionParamsProvider.getRecipeEventEndDialog(recipeEvent)
        )
    }

    override fun showRecipeEventMain() {
        // Opened with no ingredients and AdPlacement.MENU as the analytics origin, the same
        // placement showBeldaVexMain uses.
        mHomePopupProvider.showDialog(
            priority = PopupPriorities.POPUP_RECIPE_EVENT_MAIN_PRIORITY,
            request = mTransactionParamsProvider.getRecipeEventMainDialog(
                ingredients = null,
                eventAnalyticsFrom = AdPlacement.MENU,
                fragmentManager = mFragment.childFragmentManager
            )
        )
    }

    override fun showRecipeEventWelcome() {
        mHomePopupProvider.showDialog(
            priority = PopupPriorities.POPUP_RECIPE_EVENT_WELCOME_PRIORITY,
            request = mTransactionParamsProvider.getRecipeEventWelcomePopup(mFragment.childFragmentManager)
        )
    }

    override fun showReferralPopupInvitation() {
        // The invitation carries no reward info and always reports ShareIconClicked as its origin,
        // whichever caller triggers it.
        val data = ReferralPopupData(
            referralPopupType = ReferralPopupType.INVITATION,
            referralRewardsInfo = null,
            fromLocation = ReferralLocation.ShareIconClicked
        )
        mHomePopupProvider.showDialog(
            Int.MAX_VALUE,
            mTransactionParamsProvider.getReferralPopup(data, mFragment.childFragmentManager)
        )
    }

    override fun showBeldaVexFinish() {
        // The finish and main popups share SEASON_PASS_PRIORITY.
        mHomePopupProvider.showDialog(
            priority = PopupPriorities.SEASON_PASS_PRIORITY,
            request = mTransactionParamsProvider.getBeldaVexFinish(mFragment.childFragmentManager)
        )
    }

    override fun showBeldaVexMain() {
        mHomePopupProvider.showDialog(
            priority = PopupPriorities.SEASON_PASS_PRIORITY,
            request = mTransactionParamsProvider.getBeldaVexMain(AdPlacement.MENU, mFragment.childFragmentManager)
        )
    }

    override fun showTournamentAnnouncement(type: TournamentAnnouncementType) {
        // All four tournament dialogs share POPUP_TOURNAMENT_PRIORITY; announcement and start need
        // no fragment manager.
        mHomePopupProvider.showDialog(
            PopupPriorities.POPUP_TOURNAMENT_PRIORITY,
            mTransactionParamsProvider.getTournamentAnnouncementDialog(type)
        )
    }

    override fun showTournamentError() {
        // This is not a tournament dialog: it opens the same no-internet popup as
        // showNoInternetPopup, via AppNavigator rather than the dialog host.
        mNavigationListener.showNoInternetPopup()
    }

    override fun showTournamentLeaderboard() {
        mHomePopupProvider.showDialog(
            PopupPriorities.POPUP_TOURNAMENT_PRIORITY,
            mTransactionParamsProvider.getTournamentLeaderboardDialog(mFragment.childFragmentManager)
        )
    }

    override fun showTournamentResult(resultType: TournamentResultType, league: League, position: Int) {
        // League and position are forwarded untouched, and the router does no checks on position.
        mHomePopupProvider.showDialog(
            PopupPriorities.POPUP_TOURNAMENT_PRIORITY,
            mTransactionParamsProvider.getTournamentResultDialog(
                resultType = resultType,
                league = league,
                position = position,
                fragmentManager = mFragment.childFragmentManager
            )
        )
    }

    override fun showTournamentStart(type: TournamentStartType) {
        mHomePopupProvider.showDialog(
            PopupPriorities.POPUP_TOURNAMENT_PRIORITY,
            mTransactionParamsProvider.getTournamentStartDialog(type)
        )
    }
}
