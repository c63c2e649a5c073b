/*
 * Maps each BeldaVex state from the presenter's flow to view calls. ACTIVE shows the tab and then
 * sets its reward badge, and every other state hides the tab.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import com.evrito.feature.beldavex.data.BeldaVexState
import kotlinx.coroutines.flow.FlowCollector

class BeldaVexStateCollector(
    private val presenter: PackageSelectorEventsIconsPresenterImpl
) : FlowCollector<BeldaVexState> {
    override suspend fun emit(value: BeldaVexState) {
        when {
            value == BeldaVexState.ACTIVE -> {
                val data = presenter.beldaVexManager.getBeldaVexData()
                val resources = presenter.beldaVexManager.getResources()
                // If either the data or the resources are missing, the emission is dropped without
                // hiding, so the tab keeps whatever it showed last.
                if (data == null || resources == null) return

                presenter.view?.showBeldaVexTab(
                    icon = resources.homeButton,
                    endDate = data.endDate.timeInMillis
                )
                val notify = presenter.beldaVexManager.isAnyRewardAvailableForClaim()
                presenter.view?.updateBeldaVexNotification(
                    isVisible = notify
                )
            }

            else -> presenter.view?.hideBeldaVexTab()
        }
    }
}
