/*
 * Reacts to finish-related states by hiding the presenter's finish popup; all other states,
 * including null, are ignored.
 */
package com.evrito.feature.beldavex.presentation.main

import com.evrito.feature.beldavex.data.BeldaVexState
import kotlinx.coroutines.flow.FlowCollector

internal class FinishStateCollector(
    private val presenter: MainPresenter
) : FlowCollector<BeldaVexState?> {
    override suspend fun emit(value: BeldaVexState?) {
        when (value) {
            BeldaVexState.FINISH_CONFIRM -> presenter.hideFinishPopup()

            BeldaVexState.FINISH -> {
                // On FINISH the popup is hidden only once the offers have expired; otherwise it
                // stays open.
                if (presenter.offersManager.isExpired()) {
                    presenter.hideFinishPopup()
                }
            }

            else -> Unit
        }
    }
}
