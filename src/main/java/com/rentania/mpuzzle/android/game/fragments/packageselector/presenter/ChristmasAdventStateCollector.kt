/*
 * Shows the Christmas advent tab with the manager's end time in millis while the state is
 * PROGRESS, and hides it for every other state.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.advent2.AdventState
import kotlinx.coroutines.flow.FlowCollector

class ChristmasAdventStateCollector(
    private val presenter: PackageSelectorEventsIconsPresenterImpl
) : FlowCollector<AdventState> {
    override suspend fun emit(value: AdventState) {
        when (value) {
            AdventState.PROGRESS -> presenter.view?.showChristmasAdventTab(
                presenter.christmasAdventManager.endDate.timeInMillis
            )
            else -> presenter.view?.hideChristmasAdventTab()
        }
    }
}
