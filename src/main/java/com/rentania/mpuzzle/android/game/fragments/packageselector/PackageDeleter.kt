/*
 * Contract for deleting a package, by its info or by its list item, as a Completable.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import app.packages.elements.PackageItem
import io.reactivex.Completable
import app.localization.PackageInfo2

interface PackageDeleter {
    var deletedPackageId: String?

    fun deletePackage(packageInfo: PackageInfo2): Completable
    fun deletePackage(element: PackageItem): Completable
}
