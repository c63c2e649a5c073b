/*
 * Routes game-screen navigation requests either into a DialogQueue or straight to a
 * ScreenNavigator2. For queued popups, PopupNavigator builds the popup params, and a fixed
 * priority from the companion object is attached to them. Most builders also receive the
 * fragment's childFragmentManager. Direct calls such as opening puzzles, closing screens or the
 * magnets tray skip the queue entirely. The queue's state can be read with getPopupQueueState and
 * handed back through restoreState. setPopupState attaches a callback that the queue holds.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.navigation.DialogQueue
import com.rentania.mpuzzle.android.activities.navigation.DialogState
import app.levels.LevelUpInfo
import com.rentania.mpuzzle.android.user.RewardValue
import ads.RewardLocation
import app.screen.ScreenType
import com.rentania.domain.EventType
import ads.InterstitialReason
import boosts.MagnetTrayState
import com.rentania.utils.analytics.PaywallSource
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.rentania.utils.analytics.SubscriptionInfo
import app.goals.GoalsFromLocation
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixData
import navigation2.NavigationScreen

class GameFragmentNavigator(
    private val gameFragment: GameScreenFragment,
    private val navigationListener: ScreenNavigator2,
    private val popupQueue: DialogQueue,
    private val paramsProvider: PopupNavigator
) :
    GameNavigator {
    /**
     * Priorities passed to enqueue form a run of consecutive values. priorityRewardCoins is
     * Int.MAX_VALUE and each later entry is one lower than the one before, so priorityPlayable is
     * 2147483646, priorityInfo is 2147483644 and priorityGameMenu is 2147483631.
     */
    companion object {
        /**
         * Public read of priorityInfo (Int.MAX_VALUE - 3); every other priority stays private to
         * the companion.
         */
        val priorityBaseline: Int
            get() = priorityInfo

        private val priorityRewardCoins = Int.MAX_VALUE
        private val priorityPlayable = priorityRewardCoins - 1
        private val priorityBack = priorityPlayable - 1
        private val priorityInfo = priorityPlayable - 2
        private val priorityRewards = priorityPlayable - 3
        private val priorityMenu = priorityPlayable - 4
        private val priorityIngredients = priorityPlayable - 5
        private val priorityRecipe = priorityPlayable - 6
        private val priorityLevelStats = priorityPlayable - 7
        private val priorityFinish = priorityPlayable - 8
        private val priorityLevelUp = priorityPlayable - 9
        private val priorityEndPopup = priorityPlayable - 10
        private val priorityLevelUps = priorityPlayable - 11
        private val priorityLastScreen = priorityPlayable - 12
        private val priorityMissions = priorityPlayable - 13
        private val priorityRating = priorityPlayable - 14
        private val priorityGameMenu = priorityPlayable - 15
        private var priorityPaywall = priorityPlayable - 16
    }

    /**
     * Holds the last callback given to setPopupState, which is also passed to popupQueue; it
     * becomes null after a null argument.
     */
    private var callback2: DialogCallback2? = null

    /**
     * Uses priorityRating, which showSupportPopup and showDailyBonus also use; this class sets no
     * order among those three.
     */
    override fun showRating(rating: Int) {
        popupQueue.enqueue(
            paramsProvider.showRatingPopup(
                rating,
                gameFragment
            ),
            priorityRating
        )
    }

    override fun showEndPopup() {
        popupQueue.enqueue(
            paramsProvider.showStatePopup(
                PopupState.End,
                gameFragment.childFragmentManager
            ),
            priorityEndPopup
        )
    }

    /**
     * Navigates directly with null and false for the extra arguments, without going through the
     * popup queue.
     */
    override fun openPuzzle(norsaTia: NorsaTia) {
        navigationListener.openPuzzle(norsaTia, null, false)
    }

    override fun openPuzzleScreen() {
        navigationListener.openPuzzleScreen(gameFragment)
    }

    override fun openPuzzleById(mosaicId: Long) {
        navigationListener.openPuzzleById(mosaicId, gameFragment.childFragmentManager)
    }

    /**
     * Forwards only the puzzle id, the pack id and the x, y position, not the NorsaTia object
     * itself.
     */
    override fun openNorsaTia(norsaTia: NorsaTia, x: Int, y: Int) {
        navigationListener.openNorsaTiaDialog(
            norsaTia.puzzleId(),
            norsaTia.packId(),
            x,
            y,
            gameFragment.childFragmentManager
        )
    }

    /**
     * Shares priorityMenu with showFinishDialog.
     */
    override fun showAutoPopup() {
        popupQueue.enqueue(
            paramsProvider.showOpenTypePopup(
                OpenType.AUTO,
                gameFragment.childFragmentManager
            ),
            priorityMenu
        )
    }

    /**
     * Enqueued at priorityInfo like showInfo; showNoAds instead calls openPaywall directly.
     */
    override fun showPaywall(entryPoint: EntryPoint) {
        popupQueue.enqueue(paramsProvider.showLaunchPopup(entryPoint), priorityInfo)
    }

    /**
     * Hands the onboarding popup to popupQueue.show, which takes no priority, rather than enqueue.
     */
    override fun dismissPopup() {
        popupQueue.show(
            paramsProvider.showOnboardingPopup(
                gameFragment.childFragmentManager
            )
        )
    }

    override fun showRecipeEvent(recipeEvent: RecipeEvent) {
        popupQueue.enqueue(
            paramsProvider.showRecipeEventInfoPopup(recipeEvent),
            priorityRecipe
        )
    }

    override fun showFinishDialog() {
        popupQueue.enqueue(
            paramsProvider.showActionPopup(FlowStep.FINISH, gameFragment.childFragmentManager),
            priorityMenu
        )
    }

    /**
     * Uses priorityLevelUp, which is a different value from the priorityLevelUps used by
     * showLevelUps.
     */
    override fun showBonusPopup() {
        popupQueue.enqueue(
            paramsProvider.showVipPopup(gameFragment.childFragmentManager),
            priorityLevelUp
        )
    }

    /**
     * Uses priorityPlayable, the second highest value, shared with showPlayable.
     */
    override fun showStart() {
        popupQueue.enqueue(paramsProvider.showWelcomePopup(), priorityPlayable)
    }

    /**
     * Goes to the navigation listener, not the popup queue.
     */
    override fun showInProgress() {
        navigationListener.showStateScreen(PopupState.InProgress, gameFragment)
    }

    override fun showCheckpointReward(
        checkpointIndex: Int,
        coinsReward: RewardValue,
        pX: Float,
        pY: Float,
        paddingTop: Int,
        paddingBottom: Int,
        rewardLocation: RewardLocation,
        interReason: InterstitialReason
    ) {
        // All arguments pass unchanged to the navigation listener; nothing is queued.
        navigationListener.showCheckpointReward(
            checkpointIndex,
            coinsReward,
            pX,
            pY,
            paddingTop,
            paddingBottom,
            rewardLocation,
            interReason
        )
    }

    override fun showMissionsScreen() {
        navigationListener.openGoalsScreen(
            ProgressCategory.MISSIONS,
            GoalsFromLocation.NONE,
            gameFragment.childFragmentManager
        )
    }

    override fun closeScreen() {
        navigationListener.closeScreen(null)
    }

    override fun closeAllScreens() {
        navigationListener.closeAllScreens()
    }

    /**
     * Builds a BaseDialog with one positive button and no listener, and shows it through
     * navigationListener.showDialog outside the popup queue.
     */
    override fun showNoInternetPopup() {
        val bundle = DialogBundleBuilder()
            .setType(4)
            .setTitle(StringRes.error)
            .setDescription(StringRes.no_internet_connection_description)
            .setPositiveButton(
                StringRes.popup_ok,
                ViewResourceIds.popup_btn_orange
            )
            .setListener(null)
            .build()
        // The params carry the dialog class, the bundle as its arguments, and the child fragment
        // manager that will host it.
        val builder = DialogParams.Builder()
        builder.setDialogClass(BaseDialog::class.java)
        builder.setArguments(bundle)
        builder.setFragmentManager(gameFragment.childFragmentManager)
        navigationListener.showDialog(builder.build())
    }

    /**
     * The entry point is always PUZZLE_FINISH, whatever the caller's context.
     */
    override fun showIngredients(ingredients: List<IngredientValue>) {
        popupQueue.enqueue(
            paramsProvider.showIngredientsPopup(
                ingredients, EntryPoint.PUZZLE_FINISH,
                gameFragment.childFragmentManager
            ),
            priorityIngredients
        )
    }

    override fun showPremiumPopup() {
        navigationListener.showPremium(gameFragment)
    }

    override fun showLevelUps(levelUps: List<LevelUpInfo>) {
        // The list is spread into a vararg, so an empty list passes no level-ups.
        popupQueue.enqueue(
            paramsProvider.showLevelUpsPopup(
                gameFragment.childFragmentManager,
                NavigationScreen.PUZZLE_SCREEN,
                *levelUps.toTypedArray()
            ),
            priorityLevelUps
        )
    }

    override fun showFinishPopupIfAdded() {
        // Returns before touching childFragmentManager when the fragment is not added, so nothing
        // is enqueued in that case.
        if (!gameFragment.isAdded) return

        popupQueue.enqueue(
            paramsProvider.showFinishPopup(
                gameFragment.childFragmentManager
            ),
            priorityLevelStats
        )
    }

    override fun showPlayable(url: String, name: String) {
        popupQueue.enqueue(
            paramsProvider.showPlayablePopup(url, name),
            priorityPlayable
        )
    }

    override fun showNoAds() {
        navigationListener.openPaywall(EntryPoint.GAME_MENU_NOADS)
    }

    override fun showMissionsPopup() {
        popupQueue.enqueue(
            paramsProvider.showGoalsPopup(
                ProgressCategory.MISSIONS, GoalsFromLocation.AUTOMATICALLY,
                gameFragment.childFragmentManager
            ),
            priorityMissions
        )
    }

    /**
     * The same callback goes to the queue, and passing null clears the stored one.
     */
    override fun setPopupState(callback: DialogCallback2?) {
        callback2 = callback
        popupQueue.setCallback(callback2)
    }

    /**
     * Behaves exactly like navigateBack.
     */
    override fun navigateUp() {
        navigateBack()
    }

    override fun showPositionData(data: MagnetTrayState) {
        navigationListener.showMagnetsTray(data, gameFragment.childFragmentManager)
    }

    override fun showInfo(info: InterstitialInfo) {
        popupQueue.enqueue(
            paramsProvider.showInfoPopup(info),
            priorityInfo
        )
    }

    override fun showSupportPopup() {
        popupQueue.enqueue(paramsProvider.showParentPopup(gameFragment), priorityRating)
    }

    /**
     * Accepts a state earlier taken from getPopupQueueState; null is passed through to the queue.
     */
    override fun restoreState(state: DialogState?) {
        popupQueue.restoreState(state)
    }

    /**
     * A null priority shows the subscribe popup through show; otherwise the caller's priority is
     * used, for example priorityBaseline.
     */
    override fun showLocation(location: PaywallSource, priority: Int?) {
        val bundle = paramsProvider.showSubscribePopup(SubscriptionInfo(location), EventType.NEW)
        if (priority != null) {
            popupQueue.enqueue(
                bundle,
                priority
            )
        } else {
            popupQueue.show(bundle)
        }
    }

    override fun getPopupQueueState(): DialogState {
        return popupQueue.getState()
    }


    override fun navigateBack() {
        navigationListener.navigateBack()
    }

    /**
     * Uses priorityBack, the third highest value.
     */
    override fun showDefaultPopup() {
        popupQueue.enqueue(
            paramsProvider.showTargetPopup(gameFragment),
            priorityBack
        )
    }

    /**
     * showPuzzleFinishPopup uses the same priorityFinish with a different builder.
     */
    override fun showPuzzleFinishSummary() {
        popupQueue.enqueue(
            paramsProvider.showLaunchFromPopup(
                EntryPoint.PUZZLE_FINISH,
                gameFragment.childFragmentManager
            ),
            priorityFinish
        )
    }

    override fun showPuzzleFinishPopup() {
        popupQueue.enqueue(
            paramsProvider.showEntryPopup(
                EntryPoint.PUZZLE_FINISH,
                gameFragment.childFragmentManager
            ),
            priorityFinish
        )
    }

    override fun showGameMenu() {
        popupQueue.enqueue(
            paramsProvider.getVelnoNixPopup(gameFragment.childFragmentManager),
            priorityGameMenu
        )
    }

    override fun showDailyBonus() {
        popupQueue.enqueue(
            paramsProvider.showTutorialPopup(),
            priorityRating
        )
    }

    /**
     * The only caller of priorityRewards; all reward and chest data pass through to the builder
     * unchanged.
     */
    override fun showPuzzleRewards(
        rewards: List<BrineTixData>,
        chestsRemaining: List<MedalData>,
        puzzleType: PuzzleType,
        rewardLocation: RewardLocation,
        paddingTop: Int,
        paddingBottom: Int
    ) {
        popupQueue.enqueue(
            paramsProvider.showRewardPopup(
                rewards,
                chestsRemaining,
                puzzleType,
                rewardLocation,
                paddingTop,
                paddingBottom,
                gameFragment.childFragmentManager
            ),
            priorityRewards
        )
    }

    /**
     * Uses Int.MAX_VALUE, the highest priority defined here.
     */
    override fun showRewardCoins(amount: Int) {
        popupQueue.enqueue(
            paramsProvider.showCoinsRewardPopup(amount, gameFragment.childFragmentManager),
            priorityRewardCoins
        )
    }

    override fun showLastScreen() {
        popupQueue.enqueue(
            paramsProvider.showCoinsPopup(gameFragment.childFragmentManager),
            priorityLastScreen
        )
    }
}
