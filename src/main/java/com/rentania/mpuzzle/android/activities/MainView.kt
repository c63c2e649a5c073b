/*
 * Declares the screen moves and dialogs that MainViewImpl carries out by delegating to the daily
 * router and the app navigator. Callers pass model objects, and a FragmentManager appears only in
 * showCreditedPopup.
 */
package com.rentania.mpuzzle.android.activities

import ads.AdRequestInfo
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.utils.analytics.SubscribeSource
import app.localization.PackageInfo2

interface MainView {
    fun moveDaily(
        packageInfo: PackageInfo2,
        openCurrentDay: Boolean,
    )

    /**
     * The package info may be null. MainViewImpl's tutorial route passes null here.
     */
    fun movePackageSelector(packageInfo: PackageInfo2?)

    fun movePuzzleSelector(puzzleId: Long)

    fun moveTutorialPuzzlesSelector()

    fun moveTutorialGame(tutorialGameModel: GameModel)

    fun moveWelcome()

    fun showAchievementNotification(id: Int)

    fun showTermsOfUseConfirmation()

    /**
     * The fragmentManager is nullable and is forwarded unchanged.
     */
    fun showCreditedPopup(
        coinsReward: RewardValue,
        info: AdRequestInfo,
        withAdBtn: Boolean,
        fragmentManager: FragmentManager?
    )

    fun showGratitudeSubscribe(period: String, subscriptionType: SubscribeSource)
}
