/*
 * Callbacks for package add, replace and remove events; removals pass only the id.
 */
package com.jaldavo.sdk.internal

interface  PackageChangeListener {
    fun onPackageAdded(packageName : String, packageId : Long)
    fun onPackageReplaced(packageName : String, packageId : Long)
    fun onPackageRemoved(packageId : Long)
}
