/*
 * Adapts Router callbacks to a NavigationListener, so user close, back and home each map to one
 * listener call.
 */
package com.jaldavo.sdk.internal

class NavigationActionsAdapter(
    private val navigationListener: NavigationListener
) : Router {
    /**
     * A user-initiated close is reported with PurchaseMode.USER.
     */
    override fun onCloseByUser() {
        navigationListener.onClose(PurchaseMode.USER)
    }

    override fun navigateBack() {
        navigationListener.onBack()
    }

    override fun navigateHome() {
        navigationListener.onHome()
    }
}
