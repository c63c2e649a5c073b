/*
 * Supplies initial PackageInfo2 lists; getNewInitialPackages takes a caller's string-list lookup
 * callback.
 */
package com.rentania.mpuzzle.database

import app.localization.PackageInfo2

interface InitialPackagesProvider2 {
    val initialPackages: List<PackageInfo2>

    fun getNewInitialPackages(checkExistInHistory: (List<String>) -> List<String>): List<PackageInfo2>
}
