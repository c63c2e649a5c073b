/*
 * Screen view contract for first-load state, reset, opening an intent type, and resume and pause
 * callbacks.
 */
package com.jaldavo.sdk.internal

internal interface IntentScreenView : BaseScreenView<FcmInitializer> {

    fun onFirstLoad(firstLoad: Boolean)

    fun reset()

    fun openIntent(intentType: NonInstantiableBase)

    fun onResume()

    fun onPause()
}
