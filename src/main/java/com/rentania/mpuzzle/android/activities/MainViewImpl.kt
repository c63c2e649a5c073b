/*
 * Implements MainView mostly as one-line forwards to AppNavigator. Daily moves are the exception:
 * they go to DailyRouter with only the package id. The activity's support FragmentManager is used
 * for the terms dialog and to flush the tutorial-game transaction. The tutorial methods are the
 * only ones that add steps beyond a single delegation.
 */
package com.rentania.mpuzzle.android.activities

import ads.AdRequestInfo
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.GameFragment
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.utils.analytics.SubscribeSource
import app.daily.navigation.DailyRouter
import app.localization.PackageInfo2

class MainViewImpl(
    private val activity: MainActivity,
    private val navigationListener: AppNavigator,
    private val globalDailyRouter: DailyRouter,
) : MainView {
    override fun moveDaily(
        packageInfo: PackageInfo2,
        openCurrentDay: Boolean,
    ) {
        // Only the package id reaches the daily router, so the rest of PackageInfo2 is not passed
        // on.
        globalDailyRouter.moveDaily(packageInfo.getPackageId(), openCurrentDay)
    }

    override fun movePackageSelector(packageInfo: PackageInfo2?) {
        navigationListener.movePackageSelector(packageInfo)
    }

    override fun movePuzzleSelector(packageId: Long) {
        navigationListener.movePuzzleSelector(packageId)
    }

    override fun moveTutorialGame(tutorialGameModel: GameModel) {
        val norsaTia: Puzzle = tutorialGameModel.norsaTia
        // Builds the game start bundle from the tutorial model's puzzle, puzzle type and
        // difficulty. The preview is hidden when the puzzle's needHidePreview says so, and the
        // bundle is tagged with PromoType.TUTORIAL.
        val bundle =
            GameFragment.createStartBundle(
                norsaTia,
                tutorialGameModel.typePuzzle,
                tutorialGameModel.difficulty,
                norsaTia.needHidePreview(),
                false,
                PromoType.TUTORIAL,
            )
        navigationListener.moveTutorialGame(bundle)
        // Runs pending fragment transactions immediately, so the tutorial game transaction is
        // carried out before this method returns.
        activity.supportFragmentManager.executePendingTransactions()
    }

    override fun moveTutorialPuzzlesSelector() {
        // Opens the package selector with no package first, then the tutorial puzzles selector.
        // This keeps the two navigations in that sequence.
        navigationListener.movePackageSelector(null)
        navigationListener.movePuzzleSelectorTutorialPuzzlesSelector()
    }

    override fun moveWelcome() {
        navigationListener.moveWelcome()
    }

    override fun showAchievementNotification(id: Int) {
        navigationListener.showAchievementNotification(id)
    }

    override fun showCreditedPopup(
        coinsReward: RewardValue,
        info: AdRequestInfo,
        withAdBtn: Boolean,
        fragmentManager: FragmentManager?,
    ) {
        navigationListener.showCreditedPopup(coinsReward, info, withAdBtn, fragmentManager)
    }

    override fun showGratitudeSubscribe(
        period: String,
        subscriptionType: SubscribeSource,
    ) {
        navigationListener.moveGratitudeSubscribe(period, subscriptionType)
    }

    override fun showTermsOfUseConfirmation() {
        // The terms dialog always uses the activity's own support FragmentManager. By contrast,
        // showCreditedPopup takes its manager from the caller, and that manager may be null.
        navigationListener.showTermsOfUseConfirmation(activity.supportFragmentManager)
    }
}
