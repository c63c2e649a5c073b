/*
 * Downloads a skin archive over HTTP, unpacks it into a directory named from the skin id and the
 * server's Last-Modified value, and passes the updated config to a caller-supplied parser.
 * download picks the request mode: the old skin's Last-Modified is sent only when the ids match,
 * so a 304 answer becomes a successful null meaning the old skin stays. downloadSkin runs on the
 * IO dispatcher and writes to a fixed temp file in the cache dir that is removed in a finally
 * block. The directory helpers throw FeatureSkinDownloaderException when a directory cannot be
 * made.
 */
package com.rentania.utils

import android.content.Context
import com.rentania.utils.SkinRepository.SkinConfig
import com.rentania.utils.SkinRepository.Skin
import com.rentania.utils.SkinRepository.StorageConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import retrofit2.HttpException
import java.io.File
import java.util.HashMap
import java.util.concurrent.CancellationException

class FeatureSkinDownloaderImpl(private val appContext: Context) : SkinRepository {
    /**
     * A null date gives an empty map, so the request is unconditional and cannot be answered with
     * 304.
     */
    private fun createHeaders(ifModifiedSince: String?): Map<String, String> {
        return HashMap<String, String>().apply {
            if (ifModifiedSince != null) {
                put("If-Modified-Since", ifModifiedSince)
            }
        }
    }

    private suspend fun <T : Skin> downloadSkin(
        storageConfig: StorageConfig,
        skinConfig: SkinConfig,
        skinParser: (SkinConfig) -> T,
    ): T? = withContext(Dispatchers.IO) {
        log("Download skin")
        // The storage url is a format pattern filled with the skin id and then the scale value.
        val url: String = storageConfig.url.formatUS(skinConfig.id, skinConfig.scale.scale)

        val tmpArchiveFile = File(appContext.cacheDir, storageConfig.tmpTar)
        try {
            val headers = createHeaders(skinConfig.lastModified)
            // A null response becomes an exception, which download turns into a failure result.
            val response = FileDownloader.downloadFile(url, tmpArchiveFile.absolutePath, null, headers)
                ?: throw FeatureSkinDownloaderException("Response is null")
            return@withContext when (response.code) {
                200 -> {
                    // A 200 without a non-empty Last-Modified is rejected because that value names
                    // the skin directory and is kept for the next conditional request.
                    val lastModified = response.headers["Last-Modified"]?.get(0)?.takeIf { it.isNotEmpty() }
                        ?: throw FeatureSkinDownloaderException("Skin have no last modified date")

                    val skinRootDir = getSkinRootDir(skinConfig, storageConfig)
                    val skinDir = createSkinDir(skinRootDir, skinConfig, storageConfig, lastModified)
                    TarUtils.unpackTar(tmpArchiveFile, skinDir)

                    log("Skin download success")
                    // The parser gets a config pointing at the freshly unpacked directory and
                    // carrying the new Last-Modified.
                    skinParser(skinConfig.copy(dir = skinDir, lastModified = lastModified))
                }

                // Only reachable when If-Modified-Since was sent; null tells the caller to keep
                // its current skin.
                304 -> {
                    log("Skin not modified")
                    null
                }

                else -> throw FeatureSkinDownloaderException(
                    "Can't download skin from network with code ${response.code}",
                )
            }
        } finally {
            // Runs on success, error and cancellation alike, so the archive is cleaned up after
            // each attempt.
            if (tmpArchiveFile.exists()) {
                tmpArchiveFile.delete()
            }
        }
    }

    @Throws(FeatureSkinDownloaderException::class)
    private fun createDirectory(baseDir: File, name: String): File {
        return File(baseDir, name).apply {
            // An existing entry is reused; mkdir creates only the last level, so baseDir must
            // already exist.
            if (exists() || mkdir()) {
                // dir exists or created
            } else {
                throw FeatureSkinDownloaderException("Can't create dir $name")
            }
        }
    }

    @Throws(FeatureSkinDownloaderException::class)
    private fun getSkinRootDir(skinConfig: SkinConfig, storageConfig: StorageConfig): File {
        return createDirectory(skinConfig.dir, storageConfig.rootDir)
    }

    @Throws(FeatureSkinDownloaderException::class)
    private fun createSkinDir(
        rootSkinDir: File,
        skinConfig: SkinConfig,
        storageConfig: StorageConfig,
        lastModified: String,
    ): File {
        // The id comes first and lastModified second, so each server version of a skin unpacks
        // into its own directory under the root.
        val skinDirName = String.format(storageConfig.dirTemplate, skinConfig.id, lastModified)
        return createDirectory(rootSkinDir, skinDirName)
    }

    private fun log(message: String, vararg args: Any?) {
        Timber.d("SkinDownloader - $message", *args)
    }

    override suspend fun <T : Skin> download(
        storageConfig: StorageConfig,
        skinConfig: SkinConfig,
        oldSkin: T?,
        skinParser: (SkinConfig) -> T,
    ): Result<T?> {
        // Cancellation and other runtime errors propagate; HTTP and remaining errors become a failure result
        return try {
            // A missing old skin or a different id clears lastModified to force a full download;
            // the same id reuses the old date.
            Result.success(
                when (oldSkin) {
                    null ->
                        downloadSkin(
                            storageConfig,
                            skinConfig.copy(lastModified = null),
                            skinParser,
                        )

                    else ->
                        if (skinConfig.id != oldSkin.id) {
                            downloadSkin(storageConfig, skinConfig.copy(lastModified = null), skinParser)
                        } else {
                            downloadSkin(
                                storageConfig,
                                skinConfig.copy(lastModified = oldSkin.lastModified),
                                skinParser,
                            )
                        }
                }
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed into a failure result.
            throw e
        } catch (e: HttpException) {
            // Retrofit's HttpException extends RuntimeException, so this clause must stay before
            // the RuntimeException one or HTTP errors would be rethrown.
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
