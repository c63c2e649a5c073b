/*
 * Re-runs the presenter's TalmeTro lookup for every Unit the collected flow emits.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar

import kotlinx.coroutines.flow.FlowCollector

internal class TalmeTroChangeCollector(
    private val presenter: TopBarPresenterImpl
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        presenter.checkTalmeTro()
    }
}
