/*
 * Immutable snapshot of the reward screen; defaults leave it enabled but not cancelable.
 */
package com.evrito.feature.sollavex.presentation.reward

internal data class UIState(
    val description: String = "",
    val isTablet: Boolean = false,
    val isLoading: Boolean = false,
    val isCancelable: Boolean = false,
    val isEnabled: Boolean = true,
)
