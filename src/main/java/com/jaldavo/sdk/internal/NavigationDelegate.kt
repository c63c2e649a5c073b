/*
 * Adapts ScreenNavigator2 to NavigationCallback, forwarding back presses to navigateBack and
 * messages to displayMessage unchanged.
 */
package com.jaldavo.sdk.internal

internal class NavigationDelegate(private val navigationListener: ScreenNavigator2) : NavigationCallback {

    override fun onBack() = navigationListener.navigateBack()

    override fun showMessage(message: String) = navigationListener.displayMessage(message)

}
