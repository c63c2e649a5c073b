/*
 * An Action that is always available and, when executed, asks its navigation listener to open the
 * stored package id.
 */
package com.jaldavo.sdk.internal

internal class PackageNavigationCommand(
    private val packageId: Long,
    private val navigationListener: NavigationListener
) : Action {
    override fun isAvailable() : Boolean {
        return true
    }
    override fun execute() {
        navigationListener.openPackage(packageId)
    }
}
