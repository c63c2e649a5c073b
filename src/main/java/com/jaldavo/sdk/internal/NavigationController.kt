package com.jaldavo.sdk.internal

class NavigationController(
    private val navigation: NavigationListener,
) : NavigationAction {
    /**
     * Forwards directly to NavigationListener.goBack.
     */
    override fun popBackStack() {
        navigation.goBack()
    }
}
