/*
 * View contract for a package list: showing items, an error or loading, or hiding the content.
 */
package com.jaldavo.sdk.internal

import app.packages.elements.PackageItem

interface PackageListView {
    fun showPackages(packages: List<PackageItem>?)

    fun showError()

    fun hideContent()

    fun showLoading()
}
