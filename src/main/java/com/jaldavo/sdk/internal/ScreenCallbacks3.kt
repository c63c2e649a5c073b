package com.jaldavo.sdk.internal

/**
 * Adds dismiss, back and retry callbacks to BaseView for LoginStateListener.
 */
interface ScreenCallbacks3: BaseView<LoginStateListener> {
    fun onDismiss()
    
    fun onBack()
    fun onRetry()
}
