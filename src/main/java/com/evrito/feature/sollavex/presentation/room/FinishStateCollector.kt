/*
 * Closes the attached view as each state arrives: always on FINISH_CONFIRM, and on FINISH only
 * when the manager reports expiry. Null and all other states are ignored.
 */
package com.evrito.feature.sollavex.presentation.room

import com.evrito.feature.sollavex.domain.SollaVexState
import kotlinx.coroutines.flow.FlowCollector

internal class FinishStateCollector(
    private val presenter: SollaVexRoomPresenterImpl
) : FlowCollector<SollaVexState?> {
    override suspend fun emit(value: SollaVexState?) {
        when (value) {
            SollaVexState.FINISH_CONFIRM -> {
                presenter.view?.exit(false)
            }

            SollaVexState.FINISH -> {
                // A FINISH before expiry leaves the view open.
                if (presenter.sollaVexManager.isExpired()) {
                    presenter.view?.exit(false)
                }
            }

            else -> {}
        }
    }

}
