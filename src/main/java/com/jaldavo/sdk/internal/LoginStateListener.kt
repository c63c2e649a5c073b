/*
 * Callbacks for overall login, linked-account flags and session login changes.
 */
package com.jaldavo.sdk.internal

interface LoginStateListener {
    fun onLoginChanged(isLogged: Boolean)

    fun onAccountsChanged(isGoogleGamesLogged: Boolean, isFacebookLogged: Boolean, isEmailVerified: Boolean)

    fun onSessionLoginChanged(isLogged: Boolean)
}
