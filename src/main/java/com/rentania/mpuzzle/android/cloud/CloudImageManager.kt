/*
 * Contract for cloud image handling of puzzle packages: synchronous availability checks, reactive
 * lookups that yield download descriptions for one puzzle or a whole package, and image deletion.
 */
package com.rentania.mpuzzle.android.cloud

import app.download.DownloadImage
import app.download.DownloadImagesPack
import app.localization.PackageInfo2
import app.localization.ShopPackage
import com.rentania.mpuzzle.android.puzzle.Puzzle
import io.reactivex.Completable
import io.reactivex.Single

interface CloudImageManager {

    fun isPackageCloudDownloadAvailable(packageInfo: PackageInfo2): Boolean
    fun canManualDeleteImages(packageInfo: PackageInfo2): Boolean

    fun getDownloadImage(norsaTia: Puzzle): Single<DownloadImage>
    fun getDownloadImagesPack(packageInfo: PackageInfo2): Single<DownloadImagesPack>
    fun deleteImages(packageInfo: ShopPackage): Completable

    /**
     * Unlike deleteImages, returns nothing and gives no completion signal.
     */
    fun deleteImage(puzzleForDeleteImage: Puzzle)
}
