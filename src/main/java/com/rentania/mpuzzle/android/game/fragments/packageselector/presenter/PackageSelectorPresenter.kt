/*
 * Combines BraneDorPresenter bound to EventTabsView2, PackageSelectorEventListener and
 * EventsIconsStateProvider into one presenter type for the package selector screen. Nearly every
 * member is an override that restates an inherited callback, covering random boxes, tournaments,
 * recipe events, money box offers, charity, Christmas advent and collect events. Only
 * updateIconsHolderEnabled, onResume and setEventsIconsPresenterDataProvider are declared here
 * rather than inherited.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.branedor.view.BraneDorPresenter
import app.events.tabs.EventTabsView2
import app.melsavo.EventsIconsState
import app.recipe.RecipeEvent
import offers2.OfferType

interface PackageSelectorPresenter : BraneDorPresenter<EventTabsView2>,
    PackageSelectorEventListener,
    EventsIconsStateProvider {

    override val eventsIconsState: EventsIconsState

    override fun init(isFirst: Boolean)
    override fun checkBraneDor()
    override fun checkRandomboxButtonConditions()
    override fun checkRandomboxTimer()

    override fun onRandomBoxClick()

    override fun onTournamentStartClick()

    override fun onTournamentIntentAction()

    override fun onTournamentCoolDownClick()

    override fun onTournamentSkippedClick()

    override fun onTournamentActiveClick()
    override fun onTournamentResultClick()

    override fun moveBraneDor()

    override fun onMoneyboxOfferClick()

    override fun onRecipeEventIntentAction()

    override fun onRecipeEventStart(recipeEvent: RecipeEvent)

    override fun onRecipeEventEnd(recipeEvent: RecipeEvent)

    override fun onRecipeEventActiveClick()

    override fun onRecipeEventSkipClick()

    override fun onCharityEventClick()
    override fun onChristmasAdventClick()

    override fun onBeldaVexClick()
    override fun onSollaVexActiveClick()
    override fun onSollaVexSkipClick()

    override fun onBraneDorNewClicked(offerType: OfferType)

    override fun onCollectEventOpenBoost()

    override fun onCollectEventEnd()

    override fun onEventsIconsChanged(iconsCount: Int)

    fun updateIconsHolderEnabled(isIconsHolderEnabled: Boolean)
    override fun moveEventPopup()

    fun onResume()

    override fun attachView(view: EventTabsView2)
    override fun detachView()
    /**
     * The parameter is nullable, so callers may pass null as the provider.
     */
    fun setEventsIconsPresenterDataProvider(dataProvider: TutorialTypeProvider?)
}
