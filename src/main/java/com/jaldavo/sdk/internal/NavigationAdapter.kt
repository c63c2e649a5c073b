/*
 * Adapts NavigationCallbacks to a NavigationListener by forwarding each event.
 */
package com.jaldavo.sdk.internal

internal class NavigationAdapter(
    private val navigationListener: NavigationListener
) : NavigationCallbacks {

    /**
     * Selecting a package first notifies the listener, then asks it to open that package by its
     * id, always in that order.
     */
    override fun onPackageSelected(packageInfo: PackageInfo3) {
        navigationListener.onPackageSelected(packageInfo)
        navigationListener.openPackage(packageInfo.id)
    }

    override fun onBack() {
        navigationListener.onBack()
    }
}
