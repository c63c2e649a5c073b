/*
 * Callback for reporting a package chosen by its Long id.
 */
package com.jaldavo.sdk.internal

interface PackageSelectionListener {
    fun onPackageSelected(packageId: Long)
}
