package app.ui.state

/**
 * Convert a [Boolean] to a [ToggleableState] state.
 */
public fun ToggleableState(value: Boolean): ToggleableState =
    if (value) ToggleableState.On else ToggleableState.Off
