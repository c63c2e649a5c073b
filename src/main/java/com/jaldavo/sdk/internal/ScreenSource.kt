package com.jaldavo.sdk.internal

internal interface ScreenSource : CoroutineScope2 {
    /**
     * Implementations are also a CoroutineScope2; this returns their AsyncSink of screen state.
     */
    fun getScreenState(): AsyncSink
}
