/*
 * Routes the game screen's popup requests down one of two paths. Dialogs built by the
 * DialogNavigator are added to the shared PopupQueue with a fixed priority, while other requests
 * go straight to the AppNavigator, some of them attached to the game fragment's child fragment
 * manager. The queue listener is kept locally and also forwarded to the queue. The queue's state
 * can be read out with getPopupQueueState and later handed back through init. All queued
 * priorities come from one ladder counted down from Int.MAX_VALUE, so each dialog's rank against
 * the others is fixed in this class.
 */
package com.rentania.mpuzzle.android

import app.analytics.AdPlacement
import com.rentania.mpuzzle.android.activities.navigation.DialogRequest
import app.dialog.confirm.ConfirmPopupFragment
import app.dialog.confirm.PopupBuilder
import app.goals.GoalsFromLocation
import app.goals.GoalsTab
import app.levels.LevelUpInfo
import app.puzzle.mode.GameMode
import app.recipe.IngredientValue
import app.recipe.RecipeEvent
import app.screen.ScreenType
import ads.InterstitialInfo
import ads.InterstitialReason
import ads.RewardLocation
import boosts.MagnetTrayState
import com.rentania.domain.EventType
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueListener
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventState
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixData
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.SubscriptionInfo
import com.evrito.feature.sollavex.data.SollaVexCompletionMode
import com.evrito.feature.sollavex.data.SollaVexPhase

/**
 * The game fragment supplies the host and child fragment manager for dialogs. The navigator opens
 * dialogs at once, the popup queue holds deferred ones, and the DialogNavigator only builds queued
 * dialogs without showing them.
 */
class GamePopupController(
    private val gameFragment: GameFragment,
    private val mNavigationListener: AppNavigator,
    private val popupQueue: PopupQueue,
    private val fragmentTransactionParamsProvider: DialogNavigator
) : PopupRouter {

    /**
     * A local copy of the listener last passed to setPopupQueueCallback. It is returned by the
     * getter without asking the queue.
     */
    private var popupQueueCallback: DialogQueueListener? = null

    /**
     * Updates the local copy and the queue together, so the getter and the queue agree as long as
     * the callback is only set through here.
     */
    override fun setPopupQueueCallback(value: DialogQueueListener?) {
        popupQueueCallback = value
        popupQueue.setCallback(value)
    }

    override fun getPopupQueueCallback(): DialogQueueListener? = popupQueueCallback

    /**
     * Restores the queue from a state previously taken from getPopupQueueState, for example after
     * the fragment is recreated.
     */
    override fun init(popupQueueState: DialogQueueState?) {
        popupQueue.init(popupQueueState)
    }

    override fun getPopupQueueState(): DialogQueueState = popupQueue.getState()
    override fun moveBack() {
        mNavigationListener.moveBack()
    }

    /**
     * Leaves the game through the same navigator call as moveBack.
     */
    override fun exit() {
        mNavigationListener.moveBack()
    }

    override fun movePackageSelector() {
        mNavigationListener.movePackageSelector(null)
    }

    override fun showExitConfirmPopup() {
        mNavigationListener.showExitGamePopup(gameFragment)
    }

    override fun showUnlockExtraForCoins(coinsCount: Int) {
        mNavigationListener.showUnlockExtraForCoins(coinsCount, gameFragment.childFragmentManager)
    }

    override fun showShareDialog(puzzleId: Long) {
        mNavigationListener.showShareDialog(puzzleId, gameFragment.childFragmentManager)
    }

    /**
     * Cross-promo dialogs share CROSS_PROMO_PRIORITY, one step below the moneybox reward at the
     * top of the ladder.
     */
    override fun showLanviTecDialogInQueue() {
        popupQueue.add(fragmentTransactionParamsProvider.getExtendedLanviTecDialog(), CROSS_PROMO_PRIORITY)
    }

    override fun showLanviTecPlayablePackage(playableUrl: String, playableName: String) {
        popupQueue.add(fragmentTransactionParamsProvider.getExtendedLanviTecPlayableDialog(playableUrl, playableName),
                CROSS_PROMO_PRIORITY)
    }

    override fun showDorvoLio(positionData: MagnetTrayState) {
        mNavigationListener.showDorvoLio(positionData, gameFragment.childFragmentManager)
    }

    /**
     * Only the puzzle's name and description are passed on, together with the horizontal offsets
     * for positioning.
     */
    override fun showGamePuzzleDescription(norsaTia: Puzzle, leftOffset: Int, rightOffset: Int) {
        mNavigationListener.showGamePuzzleDescription(norsaTia.name,
                norsaTia.description,
                leftOffset,
                rightOffset,
                gameFragment.childFragmentManager)
    }

    override fun showPuzzleDescription(norsaTia: Puzzle) {
        mNavigationListener.showDescriptionCarouselDialog(norsaTia,
                null,
                false)
    }

    override fun showRateIt() {
        // The rate, feedback and thanks dialogs all share FEEDBACK_PRIORITY, so their order
        // against each other is left to the queue.
        popupQueue.add(fragmentTransactionParamsProvider.getRateItDialog(gameFragment), FEEDBACK_PRIORITY)
    }

    override fun showFeedbackDialog(rating: Int) {
        popupQueue.add(fragmentTransactionParamsProvider.getFeedbackDialog(rating, gameFragment), FEEDBACK_PRIORITY)
    }

    override fun showFeedbackThanksDialog() {
        popupQueue.add(fragmentTransactionParamsProvider.getFeedbackThanksDialog(), FEEDBACK_PRIORITY)
    }

    override fun showCheckpointPopup(
        checkpointIndex: Int,
        coinsReward: RewardValue,
        pX: Float,
        pY: Float,
        leftOffset: Int,
        rightOffset: Int,
        rewardLocation: RewardLocation,
        interReason: InterstitialReason
    ) {
        // Shown immediately through the navigator rather than queued, so it does not wait behind
        // queued popups.
        mNavigationListener.showGameCheckpointDialog(
                checkpointIndex, coinsReward, pX, pY, leftOffset, rightOffset, rewardLocation, interReason
        )
    }

    override fun showEmailSubscriptionPopup() {
        // Added without a priority, so the queue's own default applies.
        popupQueue.add(fragmentTransactionParamsProvider.getEmailSubscriptionPopup(gameFragment.childFragmentManager))
    }

    override fun showNoInternetPopup() {
        mNavigationListener.showNoInternetPopup()
    }

    override fun showBrineTix(
        rewards: List<BrineTixData>,
        medalsData: List<MedalData>,
        puzzleType: GameMode,
        location: RewardLocation,
        leftOffset: Int,
        rightOffset: Int
    ) {
        popupQueue.add(
            fragmentTransactionParamsProvider.getBrineTixDialog(
                rewards,
                medalsData,
                puzzleType,
                location,
                leftOffset,
                rightOffset,
                gameFragment.childFragmentManager
            ),
            GAME_REWARD_PRIORITY
        )
    }

    override fun showDravaVoPopup() {
        popupQueue.add(
            fragmentTransactionParamsProvider.getCardRewardToBuyPackPopup(gameFragment.childFragmentManager),
            CARD_REWARD_PRIORITY
        )
    }

    override fun showCollectEvent() {
        mNavigationListener.showCollectEventDialog(CollectEventState.InProgress, gameFragment)
    }

    override fun showCollectEventEnd() {
        popupQueue.add(
            fragmentTransactionParamsProvider.getCollectionEventMainDialog(CollectEventState.End, gameFragment.childFragmentManager),
            COLLECT_EVENT_END_PRIORITY
        )
    }

    override fun showCollectEventProgressDialog() {
        popupQueue.add(fragmentTransactionParamsProvider.getCollectEventProgressDialog(gameFragment.childFragmentManager), COLLECT_EVENT_PROGRESS_PRIORITY)
    }

    override fun showCollectEventBoost() {
        popupQueue.add(fragmentTransactionParamsProvider.getCollectEventBoostPopup(gameFragment), COLLECT_EVENT_BOOST_PRIORITY)
    }

    override fun showTournament() {
        // getChildFragmentManager throws when the fragment is not attached. Returning early skips
        // the tournament dialog instead of crashing.
        if (!gameFragment.isAdded) return
        popupQueue.add(fragmentTransactionParamsProvider.getTournamentLeaderboardDialog(gameFragment.childFragmentManager), TOURNAMENT_PRIORITY)
    }

    override fun showCutoutsDownloadError() {
        // Builds a one-button error confirm popup locally instead of asking the DialogNavigator.
        // It is then sent straight to the navigator, bypassing the queue and its priorities.
        val bundle = PopupBuilder()
            .requestCode(4)
            .title(AppStrings.error)
            .description(AppStrings.no_internet_connection_description)
            .positiveButton(AppStrings.popup_ok, ViewIdResources.popup_btn_orange)
            .negativeButton(null)
            .build()
        // Wraps the popup class, its arguments and the child fragment manager into a request the
        // navigator can open.
        val request = DialogRequest.Builder()
        request.setClass(ConfirmPopupFragment::class.java)
        request.setBundle(bundle)
        request.setFragmentManager(gameFragment.childFragmentManager)
        mNavigationListener.moveDialog(request.build())
    }

    override fun showCutoutsDownloadTimeout() {
        mNavigationListener.showCutoutsDownloadTimeout(gameFragment)
    }

    override fun showRecipeEventMain(ingredients: List<IngredientValue>) {
        // Both recipe and season-pass dialogs from the game pass the PUZZLE_FINISH ad placement.
        popupQueue.add(
            fragmentTransactionParamsProvider.getRecipeEventMainDialog(ingredients, AdPlacement.PUZZLE_FINISH, gameFragment.childFragmentManager),
            RECIPE_EVENT_MAIN_PRIORITY
        )
    }

    override fun showRecipeEventEnd(recipeEvent: RecipeEvent) {
        popupQueue.add(fragmentTransactionParamsProvider.getRecipeEventEndDialog(recipeEvent), RECIPE_EVENT_END_PRIORITY)
    }

    override fun showSollaVexFinish() {
        popupQueue.add(
            fragmentTransactionParamsProvider.getSollaVexAction(SollaVexPhase.FINISH, gameFragment.childFragmentManager),
            DECOR_EVENT_PRIORITY
        )
    }

    override fun showSollaVexRoom() {
        popupQueue.add(
            fragmentTransactionParamsProvider.getSollaVexRoom(SollaVexCompletionMode.AUTO, gameFragment.childFragmentManager),
            DECOR_EVENT_PRIORITY
        )
    }

    override fun showBeldaVexMain() {
        popupQueue.add(
            fragmentTransactionParamsProvider.getBeldaVexMain(AdPlacement.PUZZLE_FINISH, gameFragment.childFragmentManager),
            SEASON_PASS_PRIORITY
        )
    }

    override fun showBeldaVexStart() {
        popupQueue.add(
            fragmentTransactionParamsProvider.getBeldaVexStart(AdPlacement.PUZZLE_FINISH, gameFragment.childFragmentManager),
            SEASON_PASS_PRIORITY
        )
    }

    override fun showMissions() {
        // Opens the missions tab at once with NONE as the source. showMissionsInQueue queues the
        // same tab with AUTOMATICALLY instead.
        mNavigationListener.showGoals(GoalsTab.MISSIONS, GoalsFromLocation.NONE, gameFragment.childFragmentManager)
    }

    override fun showMissionsInQueue() {
        popupQueue.add(
            fragmentTransactionParamsProvider.getGoalsPopup(GoalsTab.MISSIONS, GoalsFromLocation.AUTOMATICALLY, gameFragment.childFragmentManager),
            GOALS_PRIORITY
        )
    }

    override fun showAlreTecPopup(info: InterstitialInfo) {
        popupQueue.add(fragmentTransactionParamsProvider.getAlreTecPopup(info), ADS_DISABLE_OFFER_PRIORITY)
    }

    override fun showVelnoNixPopup() {
        popupQueue.add(fragmentTransactionParamsProvider.getVelnoNixPopup(gameFragment.childFragmentManager), NO_ADS_OFFER_PRIORITY)
    }

    /**
     * Queued variant that uses the caller's placement. The overload below shows the offer
     * immediately, always tagged GAME_MENU_NOADS.
     */
    override fun showAdDisableOfferPopup(from: AdPlacement) {
        popupQueue.add(fragmentTransactionParamsProvider.getAdDisableOfferPopup(from), ADS_DISABLE_OFFER_PRIORITY)
    }

    override fun showAdDisableOfferPopup() {
        mNavigationListener.showAdDisableOfferPopup(AdPlacement.GAME_MENU_NOADS)
    }

    /**
     * A null priority falls back to the queue's single-argument add, so callers can choose between
     * an explicit rank and the queue default.
     */
    override fun showSubscribePopup(location: PaywallSource, priority: Int?) {
        val dialog = fragmentTransactionParamsProvider.getSubscribeFullscreenDialog(SubscriptionInfo(location), EventType.NEW)
        if (priority != null) {
            popupQueue.add(dialog, priority)
        } else {
            popupQueue.add(dialog)
        }
    }

    override fun showMoneyboxRewardPopup(rewardCoins: Int) {
        popupQueue.add(fragmentTransactionParamsProvider.getMoneyboxRewardPopup(rewardCoins, gameFragment.childFragmentManager), MONEYBOX_REWARD_PRIORITY)
    }

    override fun showLevelsListDialog(levelUps: List<LevelUpInfo>) {
        // The spread operator turns the list into varargs. An empty list passes no level-up
        // entries.
        popupQueue.add(fragmentTransactionParamsProvider.getLevelsListDialog(gameFragment.childFragmentManager,
            ScreenType.PUZZLE_SCREEN, *levelUps.toTypedArray()), LEVELS_LIST_PRIORITY)
    }

    companion object {
        /**
         * The only public priority, readable by other classes. At MAX-3 it sits between
         * COLLECT_EVENT_BOOST (MAX-2) and GAME_REWARD (MAX-4).
         */
        val ADS_DISABLE_OFFER_PRIORITY = Int.MAX_VALUE - 3

        /**
         * The top of the ladder. The rest run down one step at a time from here, so no two
         * constants share a value.
         */
        private val MONEYBOX_REWARD_PRIORITY = Int.MAX_VALUE
        private val CROSS_PROMO_PRIORITY = Int.MAX_VALUE - 1
        /**
         * Computed from CROSS_PROMO_PRIORITY, like most of the ladder. Changing CROSS_PROMO shifts
         * those values together, while MONEYBOX and ADS_DISABLE_OFFER stay fixed and could then
         * collide with them.
         */
        private val COLLECT_EVENT_BOOST_PRIORITY = CROSS_PROMO_PRIORITY - 1

        /**
         * The step of 3 leaves MAX-3 free for ADS_DISABLE_OFFER_PRIORITY. This gives GAME_REWARD
         * MAX-4 and DECOR_EVENT MAX-5.
         */
        private val GAME_REWARD_PRIORITY = CROSS_PROMO_PRIORITY - 3
        private val DECOR_EVENT_PRIORITY = CROSS_PROMO_PRIORITY - 4

        private val RECIPE_EVENT_MAIN_PRIORITY = CROSS_PROMO_PRIORITY - 5
        private val RECIPE_EVENT_END_PRIORITY = CROSS_PROMO_PRIORITY - 6

        private val TOURNAMENT_PRIORITY = CROSS_PROMO_PRIORITY - 7

        private val SEASON_PASS_PRIORITY = CROSS_PROMO_PRIORITY - 8

        private val COLLECT_EVENT_PROGRESS_PRIORITY = CROSS_PROMO_PRIORITY - 9
        /**
         * Progress (MAX-10) ranks one step above the collect event end dialog (MAX-11).
         */
        private val COLLECT_EVENT_END_PRIORITY = CROSS_PROMO_PRIORITY - 10

        private val LEVELS_LIST_PRIORITY = CROSS_PROMO_PRIORITY - 11

        private val CARD_REWARD_PRIORITY = CROSS_PROMO_PRIORITY - 12
        private val GOALS_PRIORITY = CROSS_PROMO_PRIORITY - 13
        private val FEEDBACK_PRIORITY = CROSS_PROMO_PRIORITY - 14
        private val NO_ADS_OFFER_PRIORITY = CROSS_PROMO_PRIORITY - 15
        /**
         * MAX-17, one step below NO_ADS_OFFER_PRIORITY and the bottom of the ladder.
         */
        private var LOWEST_PRIORITY = CROSS_PROMO_PRIORITY - 16
    }

}
