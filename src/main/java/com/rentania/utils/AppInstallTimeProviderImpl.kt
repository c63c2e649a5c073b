package com.rentania.utils

import android.content.Context

/**
 * The install time comes from the package manager, as AppUtils reads it (-1 when unknown).
 */
class AppInstallTimeProviderImpl(private val context: Context) : InstallTimeProvider {
    override val appInstallTime: Long
        get() = AppUtils.getAppInstallTime(context)
}
