/*
 * Reports whether a PermissionType is held. Platform rules by API level are checked first, and
 * only otherwise is the runtime grant for its manifest name queried through ContextCompat.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import com.rentania.mpuzzle.android.interactor.PermissionType

class PermissionChecker3(
    private val context: Context,
) : PermissionGrantInteractor {
    override fun hasPermission(permissionType: PermissionType): Boolean {
        if (isGrantedByPlatform(permissionType)) {
            return true
        }

        return ContextCompat.checkSelfPermission(context, permissionType.getManifestName()) ==
            PackageManager.PERMISSION_GRANTED
    }

    private fun isGrantedByPlatform(permissionType: PermissionType): Boolean {
        // The when has no else branch, so each new PermissionType must get a rule here.
        return when (permissionType) {
            PermissionType.READ_STORAGE,
            PermissionType.WRITE_STORAGE,
            -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

            // Below API 33, posting notifications needs no runtime grant, so it counts as granted.
            PermissionType.POST_NOTIFICATIONS -> Build.VERSION.SDK_INT < 33
        }
    }
}
