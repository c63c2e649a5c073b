/*
 * Provides a composable rail content lambda that emits no UI.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

object NavRailComposables {
    val railContent: @Composable () -> Unit = {
    }
}
