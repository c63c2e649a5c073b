/*
 * Downloads a skin archive over HTTP, unpacks it into a directory named after the server's
 * Last-Modified value, and hands the result to a caller-supplied parser. The public download
 * decides whether to send the previous skin's timestamp as If-Modified-Since, then calls
 * downloadSkin and wraps the outcome in Result3. downloadSkin fetches into a temporary cache file
 * and branches on the response code. On success it creates the skin directory, then a versioned
 * subdirectory inside it through ensureDirectory, before extracting. A 304 answer yields a
 * successful result holding null.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import java.io.File
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException

class SkinDownloader3(appContext: Context) : com.jaldavo.sdk.internal.SkinDownloader2 {
    private val context = appContext

    /**
     * The header is added only when a timestamp is known. With null the map is empty and the
     * request is unconditional, so the server should send the full archive.
     */
    private fun conditionalHeaders(ifModifiedSince: String?): Map<String, String> {
        return hashMapOf<String, String>().apply {
            ifModifiedSince?.let { put("If-Modified-Since", it) }
        }
    }

    private suspend fun <T : com.jaldavo.sdk.internal.Skin> downloadSkin(
            storageConfig: com.jaldavo.sdk.internal.SkinSource,
            skinConfig: com.jaldavo.sdk.internal.SkinRequest,
            skinParser: (com.jaldavo.sdk.internal.SkinRequest) -> T
    ): T? =
            runWithContext(com.jaldavo.sdk.internal.DefaultConfigs.fallbackDefault) {
                logMessage("Download skin")
                // Builds the request URL from the source's URL template, the skin id and the
                // settings version.
                val requestUrl = formatWithUsLocale(storageConfig.url, skinConfig.id, skinConfig.settings.version)
                val cacheFile: File = File(context.cacheDir, storageConfig.cacheName)
                try {
                    val response: HttpClient3.FetchResponse =
                            com.jaldavo.sdk.internal.HttpClient3.download(
                                    requestUrl,
                                    cacheFile.absolutePath,
                                    null,
                                    conditionalHeaders(skinConfig.lastModified)
                            )
                                    ?: throw com.rentania.utils.FeatureSkinDownloaderException(
                                            "Response is null"
                                    )
                    return@runWithContext when {
                        response.code == HttpURLConnection.HTTP_OK -> {
                            val lastModifiedDate =
                                    response.headers["Last-Modified"]?.get(0)
                            // A 200 response without Last-Modified is rejected, because that value
                            // names the versioned directory and is stored on the parsed skin for
                            // the next conditional request.
                            if (lastModifiedDate.isNullOrEmpty()) {
                                throw com.rentania.utils.FeatureSkinDownloaderException(
                                        "Skin have no last modified date"
                                )
                            }
                            // ensureDirectory uses mkdir, not mkdirs, so skinConfig.dir must
                            // already exist, and the root skin directory has to be created before
                            // the versioned one inside it.
                            val rootSkinDir = ensureSkinDir(skinConfig, storageConfig)
                            val skinDir =
                                    ensureVersionedDir(
                                            rootSkinDir,
                                            skinConfig,
                                            storageConfig,
                                            lastModifiedDate
                                    )
                            TarExtractor.extractTar(cacheFile, skinDir)
                            logMessage("Skin download success")
                            // The parser receives a copy of the request that carries the new
                            // Last-Modified value and the extraction directory, not the caller's
                            // original values.
                            skinParser.invoke(
                                    skinConfig.copy(
                                            lastModified = lastModifiedDate,
                                            dir = skinDir
                                    )
                            )
                        }
                        // A 304 reply is expected only when If-Modified-Since was sent. It maps to
                        // null, which download reports as a success with no new skin.
                        response.code == HttpURLConnection.HTTP_NOT_MODIFIED -> {
                            logMessage("Skin not modified")
                            null
                        }
                        else ->
                                throw com.rentania.utils.FeatureSkinDownloaderException(
                                        "Can't download skin from network with code ${response.code}"
                                )
                    }
                } finally {
                    // Runs on every path: after extraction, on a 304, and on any thrown error. The
                    // downloaded archive therefore never stays in the cache directory.
                    if (cacheFile.exists()) {
                        cacheFile.delete()
                    }
                }
            }

    /**
     * An existing entry is returned as it is. Otherwise exactly one level is created, and a failed
     * mkdir becomes an exception.
     */
    private fun ensureDirectory(baseDir: File, name: String): File {
        val dir = File(baseDir, name)
        if (dir.exists()) return dir
        if (!dir.mkdir()) {
            throw com.rentania.utils.FeatureSkinDownloaderException("Can't create dir $name")
        }
        return dir
    }

    private fun ensureSkinDir(
            skinConfig: com.jaldavo.sdk.internal.SkinRequest,
            storageConfig: com.jaldavo.sdk.internal.SkinSource
    ): File = ensureDirectory(skinConfig.dir, storageConfig.dirName)

    private fun ensureVersionedDir(
            rootSkinDir: File,
            skinConfig: com.jaldavo.sdk.internal.SkinRequest,
            storageConfig: com.jaldavo.sdk.internal.SkinSource,
            lastModified: String
    ): File {
        // The Last-Modified text goes into the name through the source's pattern. A newer server
        // version is therefore extracted into a new directory beside the older ones rather than
        // over them.
        val versionedDirName = String.format(storageConfig.pattern, skinConfig.id, lastModified)
        return ensureDirectory(rootSkinDir, versionedDirName)
    }

    private fun logMessage(message: String, vararg args: Any) {
        // the arguments are spread as the format arguments
        Logger5.instance.log("SkinDownloader - $message", *args)
    }

    override suspend fun <T : com.jaldavo.sdk.internal.Skin> download(
            storageConfig: com.jaldavo.sdk.internal.SkinSource,
            skinConfig: com.jaldavo.sdk.internal.SkinRequest,
            oldSkin: T?,
            skinParser: (com.jaldavo.sdk.internal.SkinRequest) -> T
    ): com.jaldavo.sdk.internal.Result3<T?> {
        return try {
            val skin: T? =
                    if (oldSkin == null) {
                        downloadSkin(storageConfig, skinConfig.copy(lastModified = null), skinParser)
                    } else {
                        // A different skin id also forces a full download, since the old timestamp
                        // belongs to another skin.
                        if (skinConfig.id != oldSkin.id) {
                            downloadSkin(storageConfig, skinConfig.copy(lastModified = null), skinParser)
                        } else {
                            // Same id: the old skin's timestamp is sent, so an unchanged skin
                            // costs only a 304 and returns null.
                            downloadSkin(
                                    storageConfig,
                                    skinConfig.copy(lastModified = oldSkin.lastModified),
                                    skinParser
                            )
                        }
                    }
            com.jaldavo.sdk.internal.Result3.success(skin)
        } catch (e: CancellationException) {
            throw e
        } catch (e: retrofit2.HttpException) {
            com.jaldavo.sdk.internal.Result3.failure(e)
        } catch (e: RuntimeException) {
            // Any other runtime exception propagates to the caller, while every remaining
            // Throwable, including Errors, becomes a failure result below.
            throw e
        } catch (e: Throwable) {
            com.jaldavo.sdk.internal.Result3.failure(e)
        }
    }
}
