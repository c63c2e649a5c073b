/*
 * Screens the editor can open: charity subscription, profile name, subscribe.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

interface ProfileEditorNavigator {

    fun showCharitySubscription()

    fun showProfileName()

    fun showSubscribe()
}
