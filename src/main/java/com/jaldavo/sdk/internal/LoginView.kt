/*
 * View contract that lets a caller open puzzles, package info or package days, the store,
 * subscriptions, the tutorial or a coins reward popup, or close the view.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.GameModel

interface LoginView {
    fun showPuzzle(id: Int)
    fun showPackageInfo(packageInfo: PackageInfo3?)
    fun showPackageDay(packageInfo: PackageInfo3, openCurrentDay: Boolean)
    fun showStore()
    fun showSubscription(period: String, subscriptionType: SubscriptionType)
    fun close()
    fun showTutorial(tutorialGameModel: GameModel)
    fun openPuzzleById(puzzleId: Long)
    fun showCoinsReward(coinsReward: PopupParams, info: RewardInfo, withAdBtn: Boolean, fragmentManager: FragmentManager?)
}
