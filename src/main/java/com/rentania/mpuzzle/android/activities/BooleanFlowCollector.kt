/*
 * Refreshes the presenter's consent state on every emitted Boolean and ignores the value itself.
 */
package com.rentania.mpuzzle.android.activities

import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowCollector(
    private val mainPresenter: MainPresenterImpl,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        mainPresenter.refreshConsentState()
    }
}
