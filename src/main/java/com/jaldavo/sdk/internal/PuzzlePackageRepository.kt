/*
 * Contract for loading puzzle images and packages as RxJava Singles and checking package
 * availability and load state synchronously. It also obtains a package status Completable from a
 * ContentEvent and deletes a puzzle's image.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Completable
import io.reactivex.Single
import app.localization.PackageInfo2
import app.download.DownloadImagesPack

interface PuzzlePackageRepository {
    fun loadPuzzle(norsaTia: NorsaTia): Single<DownloadImage>
    fun loadPackage(packageInfo: PackageInfo2): Single<DownloadImagesPack>
    fun isPackageAvailable(packageInfo: PackageInfo2): Boolean
    fun getPackageStatus(packageInfo: ContentEvent): Completable
    fun isPackageLoaded(packageInfo: PackageInfo2): Boolean
    fun deletePuzzleImage(puzzleForDeleteImage: NorsaTia)
}
