/*
 * Checks a permission with ContextCompat, unless the Android version alone already makes it count
 * as granted.
 */
package com.rentania.mpuzzle.android.interactor

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class PermissionCheckerImpl(val context: Context) : PermissionChecker {
    override fun isPermissionGranted(permissionType: PermissionType): Boolean {
        return if (isGrantedBySdkVersion(permissionType)) {
            true
        } else {
            PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                context,
                permissionType.permissionName
            )
        }
    }

    /**
     * Storage permissions count as granted on Android 10 (API 29) and later. Notification posting
     * counts as granted below Android 13 (API 33), where it needs no runtime grant.
     */
    private fun isGrantedBySdkVersion(permissionType: PermissionType) =
        when (permissionType) {
            PermissionType.READ_STORAGE,
            PermissionType.WRITE_STORAGE -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

            PermissionType.POST_NOTIFICATIONS -> Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        }
}
