/*
 * MVP view contract over TutorialState for showing, hiding and suspending until a tutorial
 * completes, whose type may be null.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface TutorialView2 : MvpView<TutorialState> {
    fun getTutorialType(): TutorialType?

    fun showTutorial()

    suspend fun awaitTutorial()

    fun setTutorialType(tutorialType: TutorialType?)

    fun hideTutorial()
}
