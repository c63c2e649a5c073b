package com.jaldavo.sdk.internal

/**
 * Adds close, name-edit and name-submit callbacks to ViewCallbacks3 for SettingsCallback.
 */
interface NameDialogCallbacks : ViewCallbacks3<SettingsCallback> {
    fun onCloseClick()
    
    fun onNameChanged(name: String)
    fun onNameSubmitted(name: String)
}
