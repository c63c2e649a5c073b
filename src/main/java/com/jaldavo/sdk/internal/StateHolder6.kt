package com.jaldavo.sdk.internal

internal class StateHolder6(
    @JvmField val state: ViewState,
)
