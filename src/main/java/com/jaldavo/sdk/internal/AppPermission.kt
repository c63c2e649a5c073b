/*
 * Maps each permission constant to its Android manifest permission string; POST_NOTIFICATIONS
 * resolves to the real permission only on API 33 (Tiramisu) and later, and to an empty string
 * below that.
 */
package com.jaldavo.sdk.internal

import android.Manifest
import android.os.Build

enum class AppPermission {
    READ_STORAGE,
    WRITE_STORAGE,
    POST_NOTIFICATIONS;

    fun getManifestName(): String {
        return when (this) {
            POST_NOTIFICATIONS -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.POST_NOTIFICATIONS
                } else {
                    ""
                }
            }
            READ_STORAGE -> Manifest.permission.READ_EXTERNAL_STORAGE
            WRITE_STORAGE -> Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    }


}
