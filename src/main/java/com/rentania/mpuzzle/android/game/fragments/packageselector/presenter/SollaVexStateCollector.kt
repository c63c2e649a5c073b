/*
 * Maps each nullable SollaVex state to the SollaVex tab. SKIP shows the skip tab until the skip
 * end date, ACTIVE shows the active tab with the event's end time, and null or any other state
 * hides the tab.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import com.evrito.feature.sollavex.domain.SollaVexState
import kotlinx.coroutines.flow.FlowCollector

class SollaVexStateCollector(
    private val presenter: PackageSelectorEventsIconsPresenterImpl
) : FlowCollector<SollaVexState?> {
    override suspend fun emit(value: SollaVexState?) {
        when (value) {
            // If the resources are null, a SKIP emission changes nothing and the tab keeps its
            // previous look.
            SollaVexState.SKIP -> presenter.sollaVexManager.getResources()?.also { resources ->
                presenter.view?.showSollaVexSkipTab(
                    icon = resources.homeButton,
                    endDate = presenter.sollaVexManager.getSkipEndDate()
                )
            }

            SollaVexState.ACTIVE -> {
                val event = presenter.sollaVexManager.getEventData()
                val resources = presenter.sollaVexManager.getResources()
                // Both the event and the resources are needed. Otherwise the ACTIVE emission is
                // dropped without hiding the tab.
                if (event != null && resources != null) {
                    presenter.view?.showSollaVexActiveTab(
                        icon = resources.homeButton,
                        endDate = event.endDate.timeInMillis,
                    )
                }
            }

            else -> presenter.view?.hideSollaVexTab()
        }
    }
}
