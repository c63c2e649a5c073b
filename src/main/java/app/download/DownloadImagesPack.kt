/*
 * Serializable group of DownloadImage entries for one package, with its own progress, state and a
 * PackageInfo2 result attached afterwards.
 */
package app.download

import app.localization.PackageInfo2
import java.io.Serializable

data class DownloadImagesPack(
        val packageId: Long,
        val downloadImages: MutableList<DownloadImage>,
        val isCloudPack: Boolean
)
    : Serializable {

    var downloadProgress = 0
    var downloadState = DownloadState.IN_ORDER

    /**
     * Stays null until something assigns a result; this class never sets it.
     */
    var resultPackageInfo : PackageInfo2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (DownloadImagesPack::class.java != other?.javaClass)
            return false

        other as DownloadImagesPack

        // Equality rests on packageId alone, following the same per-id rule as DownloadImage.
        return this.packageId == other.packageId
    }

    override fun hashCode(): Int {
        return packageId.hashCode()
    }
}
