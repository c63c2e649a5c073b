/*
 * Declares a foreground/background app state, exposed as a StateFlow, along with calls that start
 * and stop callback-based tracking in a coroutine scope.
 */
package io.oblatec.internal.displaybanner

import io.oblatec.internal.appstate.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal interface ApplicationStateProvider {
    val applicationStateFlow: StateFlow<AppState>
    fun startTracking(scope: CoroutineScope, onStateChange: (AppState) -> Unit)
    fun stopTracking()
}
