/*
 * Callback contract for package screens. It covers user actions, package install and removal,
 * paywall source changes and daily item updates. There are no default bodies, so every implementer
 * handles each callback.
 */
package com.jaldavo.sdk.internal

import app.daily.DailyDayItem
import app.localization.PackageInfo2
import com.rentania.utils.analytics.PaywallSource

internal interface PackageEventListener {
    fun onRetry()
    fun onDismiss()
    fun onClose()
    fun onCancel()
    fun onPackageInfo(packageInfo: PackageInfo2)
    fun onPackageRemoved(packageName: String, packageId: Long)
    fun onLocationChanged(location: PaywallSource)
    fun onPackageInstalled(packageName: String, packageId: Long)
    fun onModelChanged(
        model: DailyDayItem,
        openNext: Boolean,
        duplicationEnabled: Boolean,
    )
}
