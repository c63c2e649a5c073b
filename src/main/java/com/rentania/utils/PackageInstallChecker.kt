/*
 * Tells whether a package is installed and its application is enabled.
 */
package com.rentania.utils

import android.content.Context
import android.content.pm.PackageManager

object PackageInstallChecker {

    fun isPackageInstalled(context: Context, targetPackage: String): Boolean {
        val pm = context.packageManager
        return try {
            val info = pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
            // A missing application info and a disabled app both count as not installed, the same
            // as NameNotFoundException.
            info.applicationInfo?.enabled ?: false
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
