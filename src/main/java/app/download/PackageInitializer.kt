/*
 * Copies results from a finished pack into dst: each result puzzle whose id matches a puzzle in
 * dst gives it its image, and two ShopPackages also share the cloud-downloaded flag. Unfinished
 * packs, or packs without resultPackageInfo, leave dst unchanged.
 */
package app.download

import app.localization.PackageInfo2
import app.localization.ShopPackage

object PackageInitializer {

    @JvmStatic
    fun initPackageAfterDownloadImagesPack(
            dst: PackageInfo2,
            downloadImagesPack: DownloadImagesPack
    ) {
        if (downloadImagesPack.downloadState != DownloadState.FINISHED) {
            return
        }

        val resultPackageInfo = downloadImagesPack.resultPackageInfo ?: return

        for (resultPuzzle in resultPackageInfo.puzzles) {
            dst.puzzles.find { it.id == resultPuzzle.id }?.apply {
                image = resultPuzzle.image
            }
        }

        if (dst is ShopPackage && resultPackageInfo is ShopPackage) {
            dst.setIsCloudDownloaded(resultPackageInfo.isCloudDownloaded)
        }
    }
}
