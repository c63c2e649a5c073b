/*
 * Routes Router3 back presses to NavigationListener.navigateBack.
 */
package com.jaldavo.sdk.internal

internal class NavigationHandlerAdapter(
    private val navigationListener: NavigationListener
) : Router3 {
    override fun onBackPressed() {
        navigationListener.navigateBack()
    }

}
