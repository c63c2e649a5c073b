/*
 * Calls navigate on the given navigator each time an update is reported.
 */
package com.jaldavo.sdk.internal

internal class NavigationForwarder(private val navigation: ScreenNavigator2) : UpdateListener {
    override fun onUpdated() {
        navigation.navigate()
    }
}
