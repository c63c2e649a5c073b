/*
 * Calls the presenter makes on the save-progress dialog to show or hide login options.
 */
package com.rentania.presentation.saveprogress

interface SaveProgressView {

    fun init(isGoogleGamesLogged: Boolean, isFacebookLogged: Boolean, isEmailVerified: Boolean)

    fun setGoogleGamesUI(isLogged: Boolean)

    fun setFacebookUI(isLogged: Boolean)

}
