/*
 * Supplies the package order strategy and the ElementRank at which download and failed-download
 * elements are placed.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.data

import strategies.OrderStrategy

interface PackageOrderProvider {
    fun provideOrderStrategy(): OrderStrategy
    fun provideDownloadElementRank(): ElementRank
    fun provideFailedDownloadElementRank(): ElementRank
}
