package com.jaldavo.sdk.internal

/**
 * Adds dismiss, back and retry callbacks to ViewCallbacks3 for LoginStateListener.
 */
interface ScreenCallbacks3: ViewCallbacks3<LoginStateListener> {
    fun onDismiss()
    
    fun onBack()
    fun onRetry()
}
