/*
 * Lists the permissions the app requests at runtime and maps each to its manifest name.
 * POST_NOTIFICATIONS yields the real permission only on API 33 and later; older versions get an
 * empty string.
 */
package com.rentania.mpuzzle.android.interactor

import android.Manifest
import android.os.Build

enum class PermissionType {

    READ_STORAGE, WRITE_STORAGE, POST_NOTIFICATIONS;

    val permissionName
        get() = when (this) {
            READ_STORAGE -> Manifest.permission.READ_EXTERNAL_STORAGE
            WRITE_STORAGE -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            POST_NOTIFICATIONS -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.POST_NOTIFICATIONS
                } else {
                    ""
                }
            }
        }
}
