/*
 * Declares the callbacks the package selector handles. They cover initial loading and changes to
 * the event icon count, plus clicks and timing steps for tournaments, recipe events, collect and
 * charity events, offers, the random box, the advent calendar and the moneybox.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.recipe.RecipeEvent
import offers2.OfferType

interface PackageSelectorEventListener {
    fun init(isFirstLoad: Boolean)
    fun onSollaVexActiveClick()
    fun onSollaVexSkipClick()
    fun onCharityEventClick()
    fun moveEventPopup()
    fun onBraneDorNewClicked(offerSystemState: OfferType)
    fun moveBraneDor()
    fun onRecipeEventIntentAction()
    fun onRecipeEventStart(recipeEvent: RecipeEvent)
    fun onRecipeEventActiveClick()
    fun onRecipeEventSkipClick()
    fun onRecipeEventEnd(recipeEvent: RecipeEvent)
    fun onTournamentIntentAction()
    fun onTournamentStartClick()
    fun onTournamentActiveClick()
    fun onTournamentCoolDownClick()
    fun onTournamentResultClick()
    fun onTournamentSkippedClick()
    fun onEventsIconsChanged(iconsCount: Int)
    fun onRandomBoxClick()
    fun onCollectEventOpenBoost()
    fun onCollectEventEnd()

    fun onChristmasAdventClick()

    fun onBeldaVexClick()

    fun checkRandomboxTimer()
    fun checkRandomboxButtonConditions()

    fun onMoneyboxOfferClick()
}
