/*
 * Maps each charity state from the presenter's flow to the charity tab. Any state other than
 * ACTIVE hides the tab, and ACTIVE shows it with the current event's end time and, when there is a
 * progress package, its solve progress.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import com.rentania.domain.CharityState
import kotlinx.coroutines.flow.FlowCollector

class CharityEventStateCollector(
    private val presenter: PackageSelectorEventsIconsPresenterImpl
) : FlowCollector<CharityState> {

    override suspend fun emit(value: CharityState) {
        if (value != CharityState.ACTIVE) {
            presenter.view?.hideCharityEventTab()
            return
        }

        val event = presenter.charityEventManager.getCurrentEvent()
        val resources = presenter.charityEventManager.getResources()
        // With no event or no resources the emission is ignored, and the tab is not hidden.
        if (event == null || resources == null) return

        val endDate = event.endDate.timeInMillis
        val charityPackage = presenter.charityEventManager.getProgressPackage()
        val hasProgress = charityPackage != null
        // Without a progress package the bar is hidden and progress falls back to 0.0f.
        val progress = charityPackage?.solveProgress ?: 0.0f

        presenter.view?.showCharityEventTab(
            icon = resources.homeButton,
            endDate = endDate,
            isProgressVisible = hasProgress,
            progress = progress
        )
    }
}
