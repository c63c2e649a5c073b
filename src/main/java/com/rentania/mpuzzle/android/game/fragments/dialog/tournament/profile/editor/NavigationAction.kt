/*
 * Closed set of actions for frames and lockable avatars; only League carries data, its number.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

sealed class NavigationAction {

    data class League(val number: Int) : NavigationAction()

    data object Charity : NavigationAction()

    data object Vip : NavigationAction()

    data object Free : NavigationAction()
}
