/*
 * Adapts a NavigationListener to NavigationEventListener by forwarding each back-press and
 * navigate event straight to it.
 */
package com.jaldavo.sdk.internal

class NavigationListenerAdapter(private val navigationListener: NavigationListener) : NavigationEventListener {
    override fun onBackPressed() {
        navigationListener.onBack()
    }

    override fun onNavigate() {
        navigationListener.onNavigate()
    }
}
