/*
 * Declares the data access the package selector relies on: paged package lists ordered by an
 * OrderStrategy, package counts, puzzle previews, the user package icon, product lookups by pack
 * code and availability checks. The single-puzzle preview and availability queries and
 * getProductAsync are suspending; every other member returns its value directly to the caller.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.data

import android.net.Uri
import app.localization.PackageInfo2
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.puzzle.PreviewModel
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.database.Page
import strategies.OrderStrategy

interface BasePackagesInteractor {

    fun getMainPackages(page: Page, orderStrategy: OrderStrategy): List<PackageInfo2>

    fun getSolvedPackages(page: Page, orderStrategy: OrderStrategy): List<PackageInfo2>

    fun getSollaVexPackages(): List<PackageInfo2>

    fun getUserPuzzlesForPreview(): List<Puzzle>

    suspend fun getSinglePuzzlesForPreview(): List<PreviewModel>

    fun getUserPackagesIcon(): Uri?

    suspend fun isSinglePuzzlesPackageAvailable(): Boolean

    fun getProduct(packCode: String): Product?

    suspend fun getProductAsync(packCode: String): Product?

    fun isStartedPuzzlesAvailable(): Boolean

    fun getAssembledPackagesCount(): Int

    fun getMainPackagesCount(): Int

}
