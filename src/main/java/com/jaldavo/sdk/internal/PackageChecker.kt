/*
 * Uses PackageManager to report whether a given package is both installed and enabled.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.content.pm.PackageManager

object PackageChecker {
    fun isPackageEnabled(context: Context, targetPackage: String): Boolean {
        val packageManager = context.packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
            val appInfo = packageInfo.applicationInfo
            // A missing applicationInfo counts as disabled.
            return appInfo?.enabled ?: false
        } catch (e: PackageManager.NameNotFoundException) {
            // An uninstalled package, reported as NameNotFoundException, also gives false instead
            // of an error.
            return false
        }
    }
}
