/*
 * Keeps a local store of backgrounds in step with a remote shop server and copies each
 * background's preview and pattern images into app-private storage. init syncs under a mutex,
 * stores the server list, then launches a download pass over every stored background. Each image
 * is first fetched into a cache temp file and then copied into the private backgrounds directory.
 * The local summary is written only after both copies succeed.
 */
package com.evrito.feature.backgrounds.domain

import android.content.Context
import com.rentania.utils.FileDownloader
import com.evrito.api.ApiServers
import background.storage.BackgroundsRepository as BackgroundsLocalDataSource
import app.background.BackgroundFull
import app.background.BackgroundSummary
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException

internal class BackgroundsManagerImpl(
    private val context: Context,
    private val scope: CoroutineScope,
    private val logger: Logger2,
    private val evritoApi: ApiServers,
    private val localDataSource: BackgroundsLocalDataSource,
) : BackgroundsRepository {

    private val initMutex = Mutex()
    /**
     * Serializes download passes, so two launched passes never fetch or copy the same files at
     * once.
     */
    private val downloadMutex = Mutex()

    private suspend fun downloadImage(url: String, file: File) = withContext(Dispatchers.IO) {
        val backgroundDownloadRequest = FileDownloader.downloadFile(url, file.absolutePath, null, null)
        // A null request or any status other than 200 counts as failure; the IOException makes
        // downloadImages skip the insert.
        if (backgroundDownloadRequest == null || backgroundDownloadRequest.code != 200) {
            logger.log("Download $url failed")
            throw IOException("Image download error")
        }
        logger.log("Download $url success")
    }

    private suspend fun downloadImages(background: BackgroundFull) {
        logger.log("Download background ${background.server.id}")
        val backgroundsDir = context.getDir("backgrounds", Context.MODE_PRIVATE).apply { mkdirs() }
        val localDir = File(context.cacheDir, "backgrounds").apply { mkdirs() }
        val previewTmp = File(localDir, "${background.server}_preview.png")
        val patternTmp = File(localDir, "${background.server}_pattern.png")
        try {
            downloadImage(background.server.preview, previewTmp)
            val preview = File(backgroundsDir, "${background.server.id}_preview.png").apply {
                // Overwrite is on so a changed background replaces the file from an earlier
                // download.
                previewTmp.copyTo(this, true)
            }
            downloadImage(background.server.pattern, patternTmp)
            val pattern = File(backgroundsDir, "${background.server.id}_pattern.png").apply {
                patternTmp.copyTo(this, true)
            }
            val backgroundLocal = BackgroundSummary(
                id = background.server.id,
                preview = preview.absolutePath,
                pattern = pattern.absolutePath,
                updatedAt = background.server.updatedAt
            )
            // Reached only when both images are copied; on failure nothing is stored, so local
            // stays missing or stale and a later pass retries.
            localDataSource.insert(backgroundLocal)
        } catch (ex: IOException) {
            logger.log(ex)
        } finally {
            // Runs on success and failure alike, so temp files never outlive one attempt.
            if (previewTmp.exists()) {
                previewTmp.delete()
            }
            if (patternTmp.exists()) {
                patternTmp.delete()
            }
        }
    }

    private suspend fun syncWithServer() {
        logger.log("Sync backgrounds with server")
        // Cancellation and other runtime errors propagate; HTTP and remaining failures give no result
        val result = try {
            evritoApi.shopServer.backgroundsGet()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: HttpException) {
            null
        } catch (ex: RuntimeException) {
            throw ex
        } catch (ex: Throwable) {
            null
        }
        // A null result (HTTP or other non-runtime failure) or an unsuccessful response leaves the
        // local store untouched.
        if (result != null && result.isSuccess()) {
            localDataSource.insert(result.backgrounds.map { it.toDomain(result.staticServer) })
            // Only launches the pass in scope and returns at once; sync does not wait for images.
            downloadImages()
        }
    }

    override fun downloadImages() {
        scope.launch {
            downloadMutex.withLock {
                logger.log("Download backgrounds")
                // Downloads when no local copy exists or the updatedAt values differ, e.g. a
                // server bump from 5 to 6 against a local 5.
                localDataSource.getFullBackgrounds().forEach { background ->
                    if (background.local == null || background.server.updatedAt != background.local.updatedAt) {
                        downloadImages(background)
                    }
                }
            }
        }
    }

    override suspend fun getDownloaded(): List<Background> {
        return localDataSource.getFullBackgrounds().mapNotNull { it.toDomain() }
    }

    override suspend fun init() {
        // A second concurrent init waits for the first sync to finish, then runs its own.
        initMutex.withLock {
            syncWithServer()
        }
    }

    override suspend fun insert(backgrounds: List<BackgroundServer>) {
        // Stores server entries only; images come with the next download pass.
        localDataSource.insert(backgrounds)
    }

    companion object
}
