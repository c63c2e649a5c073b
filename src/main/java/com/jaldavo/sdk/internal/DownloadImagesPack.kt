/*
 * Holds one package's images, a cloud flag and mutable download progress, state and result info.
 * Equality and hashing use only packageId, so packs with the same id match even when images or
 * progress differ.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import app.localization.PackageInfo2
import app.download.DownloadState

class DownloadImagesPack(
    val packageId: Long,
    val downloadImages: List<DownloadImage>,
    val isCloudPack: Boolean
) : Serializable {
    var downloadProgress = 0
    var downloadState = DownloadState.IN_ORDER
    var resultPackageInfo: PackageInfo2? = null

    /**
     * Only packageId is compared, which keeps this consistent with hashCode and lets a pack be
     * found by id in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DownloadImagesPack
        if (packageId != other.packageId) return false

        return true
    }

    override fun hashCode(): Int {
        return packageId.hashCode()
    }

    override fun toString(): String {
        return "DownloadImagesPack(packageId=$packageId, downloadImages=$downloadImages, isCloudPack=$isCloudPack)"
    }
}
