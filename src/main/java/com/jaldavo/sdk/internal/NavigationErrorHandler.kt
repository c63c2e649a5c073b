/*
 * Reports any error to the navigation listener as one fixed, localized error message.
 */
package com.jaldavo.sdk.internal

internal class NavigationErrorHandler(
    private val navigationListener: NavigationListener
) : ErrorListener {

    override fun onError() {
        // The string is resolved at call time from the context stored in AppContextHolder.
        navigationListener.showError(AppContextHolder.context.getString(StringResources.conversion_offer_price_error))
    }

}
