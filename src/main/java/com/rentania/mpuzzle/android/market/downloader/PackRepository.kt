/*
 * Suspending lookup of package info by code, which may yield null.
 */
package com.rentania.mpuzzle.android.market.downloader

import app.localization.PackageInfo2

interface PackRepository {
    suspend fun getPackage(packCode: String): PackageInfo2?
}
