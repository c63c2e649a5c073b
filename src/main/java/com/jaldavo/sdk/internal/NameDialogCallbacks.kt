package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * Adds close, name-edit and name-submit callbacks to MvpView for SettingsCallback.
 */
internal interface NameDialogCallbacks : MvpView<SettingsCallback> {
    fun onCloseClick()
    
    fun onNameChanged(name: String)
    fun onNameSubmitted(name: String)
}
