package com.jaldavo.sdk.internal

interface TutorialView2 : BaseView<TutorialState> {
    /**
     * The tutorial type may be absent; both getter and setter accept null.
     */
    fun getTutorialType(): TutorialType?

    fun showTutorial()

    suspend fun awaitTutorial()

    fun setTutorialType(tutorialType: TutorialType?)

    fun hideTutorial()
}
