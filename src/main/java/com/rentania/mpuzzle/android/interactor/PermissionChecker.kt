/*
 * Contract that answers whether a given PermissionType is currently granted.
 */
package com.rentania.mpuzzle.android.interactor

interface PermissionChecker {
    fun isPermissionGranted(permissionType: PermissionType): Boolean
}
