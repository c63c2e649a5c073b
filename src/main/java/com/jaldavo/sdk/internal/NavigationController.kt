/*
 * Adapts a NavigationListener to NavigationAction by mapping popBackStack to goBack.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.NavigationAction

class NavigationController(
    private val navigation: NavigationListener,
) : NavigationAction {
    override fun popBackStack() {
        navigation.goBack()
    }
}
