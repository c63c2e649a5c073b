/*
 * Exposes the app's install time as a single Long property.
 */
package com.rentania.utils

interface InstallTimeProvider {
    val appInstallTime: Long
}
