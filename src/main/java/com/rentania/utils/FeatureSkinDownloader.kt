/*
 * Contract for loading a skin described by a storage config and a skin config, building the result
 * through a caller-supplied factory; a fallback skin may be given, and the result may be null.
 */
package com.rentania.utils

import java.io.File
import java.io.IOException

interface FeatureSkinDownloader {

    @Throws(FeatureSkinDownloaderException::class, IOException::class)
    fun <T : FeatureSkinDownloader.SkinItem> loadSkin(
        storageConfig: StorageConfig,
        config: SkinConfig,
        fallbackSkin: T?,
        skinFactory: (SkinConfig) -> T
    ): T?

    data class StorageConfig(
        val url: String,
        val tmpTar: String,
        val dirTemplate: String,
        val rootDir: String
    )

    data class SkinConfig(
        val id: Int,
        val dir: File,
        val scale: ImageScale,
        val lastModified: String? = null
    )

    /**
     * Checked failure declared by loadSkin alongside IOException.
     */
    class FeatureSkinDownloaderException(message: String) : Exception(message)

    interface SkinItem {
        fun getId(): Int

        fun getName(): String
    }
}
