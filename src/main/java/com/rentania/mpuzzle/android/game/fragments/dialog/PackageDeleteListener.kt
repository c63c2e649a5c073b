package com.rentania.mpuzzle.android.game.fragments.dialog

/**
 * Implemented by the parent fragment of a package delete confirmation or options dialog.
 */
interface PackageDeleteListener {
    fun onPackageDeleteConfirmed(packageId: Long)
}
