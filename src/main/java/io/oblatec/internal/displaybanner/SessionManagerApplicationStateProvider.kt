/*
 * Turns the SDK's paused signal into an app state, with paused mapped to BACKGROUND and otherwise
 * FOREGROUND. The initial value is read once at construction. After that, startTracking collects
 * the paused flow in the caller's scope, updates the StateFlow and invokes the callback for each
 * emission.
 */
package io.oblatec.internal.displaybanner

import io.oblatec.sdk.OblatecSDK
import io.oblatec.internal.appstate.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class SessionManagerApplicationStateProvider : ApplicationStateProvider {
    private val applicationState = MutableStateFlow(
        if (OblatecSDK.isSdkCurrenlyPaused()) AppState.BACKGROUND else AppState.FOREGROUND
    )

    override val applicationStateFlow: StateFlow<AppState>
        get() = applicationState.asStateFlow()

    private var trackingJob: Job? = null

    override fun startTracking(scope: CoroutineScope, onStateChange: (AppState) -> Unit) {
        // Any earlier collector is cancelled first, so repeated start calls never leave two
        // collectors updating the state.
        stopTracking()
        trackingJob = OblatecSDK.isPausedFlow()
            .onEach { isPaused ->
                val newState = if (isPaused) AppState.BACKGROUND else AppState.FOREGROUND
                // The state flow is updated before the callback runs, so a callback that reads
                // applicationStateFlow already sees the new value.
                applicationState.value = newState
                onStateChange(newState)
            }
            .launchIn(scope)
    }

    /**
     * Cancelling and nulling the job makes repeated stop calls harmless.
     */
    override fun stopTracking() {
        trackingJob?.cancel()
        trackingJob = null
    }
}
