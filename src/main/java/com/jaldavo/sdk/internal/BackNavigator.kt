/*
 * Turns each close event into a request to navigate back.
 */
package com.jaldavo.sdk.internal

internal class BackNavigator(private val navigation: NavigationListener) : CloseListener {

    override fun onClose() {
        navigation.navigateBack()
    }
}
