/*
 * Declares how a skin is downloaded, with the storage and skin settings a download takes.
 */
package com.rentania.utils

import java.io.File

interface SkinRepository {
    interface Skin {
        val id: Int
        val lastModified: String
    }

    /**
     * The caller supplies the parser that builds its own Skin subtype from a SkinConfig, and the
     * Result may hold null.
     */
    suspend fun <T : Skin> download(
        storageConfig: StorageConfig,
        skinConfig: SkinConfig,
        oldSkin: T?,
        skinParser: (SkinConfig) -> T
    ): Result<T?>

    data class StorageConfig(
        val url: String,
        val tmpTar: String,
        val dirTemplate: String,
        val rootDir: String
    )

    data class SkinConfig(
        val id: Int,
        val dir: File,
        val scale: ScreenDensity,
        val lastModified: String? = null
    )
}
