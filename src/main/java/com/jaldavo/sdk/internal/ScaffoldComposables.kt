package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

/**
 * Default content for the scaffold's slots: empty slots, plus the
 * state-holder slots that render [StateHolderHost] with default arguments.
 */
internal object ScaffoldComposables {

    @Suppress("unused")
    val scaffoldSlot180: @Composable () -> Unit = {}

    @Suppress("unused")
    val scaffoldSlot181: @Composable () -> Unit = {}

    /**
     * Passes the state straight through, leaving every other StateHolderHost parameter at its
     * default.
     */
    @Suppress("unused")
    val scaffoldSlot182: @Composable (StateHolder) -> Unit = { state -> StateHolderHost(state) }

    @Suppress("unused")
    val scaffoldSlot183: @Composable () -> Unit = {}

    @Suppress("unused")
    val scaffoldSlot305: @Composable () -> Unit = {}

    @Suppress("unused")
    val scaffoldSlot306: @Composable () -> Unit = {}

    /**
     * Same default rendering as slot 182; the two differ only in number.
     */
    @Suppress("unused")
    val scaffoldSlot307: @Composable (StateHolder) -> Unit = { state -> StateHolderHost(state) }

    @Suppress("unused")
    val scaffoldSlot308: @Composable () -> Unit = {}
}
