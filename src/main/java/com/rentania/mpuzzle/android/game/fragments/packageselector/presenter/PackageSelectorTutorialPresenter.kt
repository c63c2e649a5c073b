/*
 * Contract for a presenter bound to a TutorialView2 that decides which selector tutorial is
 * pending, prepares and shows it, and records when the package tutorial ends.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.events.tabs.TutorialView2
import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType

interface PackageSelectorTutorialPresenter : MvpView<TutorialView2> {

    val tutorialType: SelectorItemType?

    fun prepareTutorial()
    fun showTutorial(tutorialType: SelectorItemType?)
    fun onPackageTutorialFinished()
    fun isPackageTutorial(): Boolean
    suspend fun updateTutorialType()
}
