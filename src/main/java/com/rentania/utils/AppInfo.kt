package com.rentania.utils

import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat

/**
 * Build facts of the installed app, read from its package info through the app context, so they
 * are available only after AppContext.initContext has run.
 */
object AppInfo {
    val applicationId: String
        get() = AppContext.getInstance().appContext.packageName

    @JvmStatic
    fun getBuildVersionName(): String = packageInfo().versionName ?: ""

    @JvmStatic
    fun getBuildVersionCode(): Int = PackageInfoCompat.getLongVersionCode(packageInfo()).toInt()

    private fun packageInfo(): PackageInfo {
        val context = AppContext.getInstance().appContext
        return context.packageManager.getPackageInfo(context.packageName, 0)
    }
}
