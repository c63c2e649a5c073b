package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * Adds dismiss, back and retry callbacks to MvpView for LoginStateListener.
 */
interface ScreenCallbacks3: MvpView<LoginStateListener> {
    fun onDismiss()
    
    fun onBack()
    fun onRetry()
}
