/*
 * Composable hook whose default implementation ignores the state provider and returns
 * EmptyCanvasAction.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

public interface Indication {
    @ApiMarker
    @Composable
    fun rememberUpdatedInstance(stateProvider: StateProvider2): CanvasAction = EmptyCanvasAction
}
