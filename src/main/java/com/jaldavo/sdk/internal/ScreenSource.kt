package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

internal interface ScreenSource : CoroutineScope {
    /**
     * Implementations are also a CoroutineScope; this returns their AsyncSink of screen state.
     */
    fun getScreenState(): AsyncSink
}
