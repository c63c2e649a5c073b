package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType

interface PackageSelectorTutorialPresenter : MvpView {

    /**
     * Null means no selector tutorial is pending.
     */
    val tutorialType: SelectorItemType?

    fun prepareTutorial()
    fun showTutorial(tutorialType: SelectorItemType?)
    fun onPackageTutorialFinished()
    fun isPackageTutorial(): Boolean
    suspend fun updateTutorialType()
}
