/*
 * Adapts PackGiftRouter onto NavigationListener: forward navigation opens the given product data
 * with no deeplink, and back navigation delegates directly.
 */
package com.jaldavo.sdk.internal

class NavigationAdapter2(
    private val navigation: NavigationListener,
) : PackGiftRouter {
    override fun navigateTo(navigationData: ProductCodeBase) {
        navigation.open(
            navigationData = navigationData,
            deeplink = null
        )
    }

    override fun navigateBack() {
        navigation.back()
    }
}
