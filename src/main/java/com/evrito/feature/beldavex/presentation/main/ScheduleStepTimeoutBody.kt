/*
 * After timeoutMs milliseconds, sends OnRefresh to the presenter as if the screen had raised it.
 */
package com.evrito.feature.beldavex.presentation.main

import kotlinx.coroutines.delay

internal class ScheduleStepTimeoutBody(
    private val timeoutMs: Long,
    private val presenter: MainPresenter
) {
    suspend operator fun invoke() {
        delay(timeoutMs)
        presenter.onEvent(MainScreenEvent.OnRefresh)
    }
}
