package com.rentania.mpuzzle.android.game.fragments.recipeevent.welcome

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * Presenter of the recipe event welcome dialog: continue starts the event, close skips it, and
 * the dialog's close is reported with whether the user continued.
 */
interface RecipeEventWelcomePresenter : MvpView<RecipeEventWelcomeView> {
    fun trackEventStart(isContinued: Boolean)

    fun loadRecipe()

    fun onCloseClick()
}
