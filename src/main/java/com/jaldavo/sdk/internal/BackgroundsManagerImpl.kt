/*
 * Keeps a locally stored list of backgrounds in step with the server and downloads each one's
 * preview and pattern images into private app storage. refresh runs the sync under initMutex: it
 * asks the server API for settings, stores the returned backgrounds with the static server
 * applied, then calls release. release starts a job in the app scope that, under downloadMutex,
 * downloads images for backgrounds whose local copy is missing or out of date.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import app.background.BackgroundFull
import com.evrito.feature.backgrounds.domain.Background

class BackgroundsManagerImpl(
  private val context: Context,
  private val appCoroutineScope: CoroutineScope,
  private val logger: Logger17,
  private val evritoApi: ServerApi,
  private val localDataSource: BackgroundsLocalDataSource,
) : BackgroundStore {

  companion object {
    private const val DIRECTORY_BACKGROUNDS = "backgrounds"
  }

  private val initMutex = Mutex()
  /**
   * Every job started by release takes this lock, so repeated calls run one after another instead
   * of fetching the same files in parallel.
   */
  private val downloadMutex = Mutex()

  private suspend fun downloadImage(url: String, file: File) {
    withContext(Dispatchers.IO) {
      val response = HttpClient3.fetch(url, file.absolutePath, null, null)
      // A null response or any status other than 200 counts as failure, and the thrown IOException
      // is caught in downloadImages.
      if (response == null || response.statusCode != 200) {
        logger.log("Download $url failed")
        throw IOException("Image download error")
      }

      logger.log("Download $url success")
    }
  }
  private suspend fun downloadImages(background: BackgroundFull) {
    logger.log("Download background ${background.server.id}")
    val backgroundsDirectory = context.getDir(DIRECTORY_BACKGROUNDS, Context.MODE_PRIVATE)
    backgroundsDirectory.mkdirs()
    val tempDirectory = File(context.cacheDir, DIRECTORY_BACKGROUNDS)
    tempDirectory.mkdirs()

    val previewTmpFile = File(tempDirectory, "${background.server}_preview.png")
    val patterTmpFile = File(tempDirectory, "${background.server}_pattern.png")

    try {
      downloadImage(background.server.preview, previewTmpFile)
      val previewFile = File(backgroundsDirectory, "${background.server.id}_preview.png")
      // Copying happens only after the download succeeds, so a failed fetch never overwrites a
      // saved image; overwrite is true so an updated image replaces the old one.
      previewTmpFile.copyTo(previewFile, true)

      downloadImage(background.server.pattern, patterTmpFile)
      val patternFile = File(backgroundsDirectory, "${background.server.id}_pattern.png")
      patterTmpFile.copyTo(patternFile, true)

      // The record is saved only after both images are copied, so if either step fails the
      // background still looks stale to release next time.
      localDataSource.saveDownloaded(
        DownloadedBackground(
          background.server.id,
          previewFile.absolutePath,
          patternFile.absolutePath,
          background.server.updatedAt
        )
      )
    } catch (exception: IOException) {
      logger.logError(exception)
    } finally {
      // Runs on success and on failure, so no temporary files stay in the cache directory.
      if (previewTmpFile.exists()) previewTmpFile.delete()
      if (patterTmpFile.exists()) patterTmpFile.delete()
    }
  }

  private suspend fun syncWithServer() {
    logger.log("Sync backgrounds with server")
    // Cancellation and non-HTTP runtime errors propagate; any other failure yields null
    val serverTime = try {
      evritoApi.settings.getServerTime()
    } catch (exception: CancellationException) {
      throw exception
    } catch (exception: HttpException) {
      null
    } catch (exception: RuntimeException) {
      throw exception
    } catch (exception: Throwable) {
      null
    }
    // An unsuccessful or null response skips both the store update and the image downloads.
    if (serverTime?.success == true) {
      localDataSource.updateBackgrounds(
        serverTime.backgrounds.map { background ->
          background.withStaticServer(serverTime.staticServer)
        }
      )
      release()
    }
  }

  override suspend fun updateBackgrounds(backgrounds: List<Background>) {
    localDataSource.updateBackgrounds(backgrounds)
  }

  override suspend fun fetchBackgroundItems(): List<BackgroundItem> =
    localDataSource.fetchAll().mapNotNull { background ->
      BackgroundMapper.map(background)
    }

  override suspend fun refresh() = initMutex.withLock { syncWithServer() }

  override fun release() {
    appCoroutineScope.launch {
      downloadMutex.withLock {
        logger.log("Download backgrounds")
        localDataSource.fetchAll().forEach { background ->
          if (background.local == null || background.server.updatedAt != background.local.updatedAt) {
            downloadImages(background)
          }
        }
      }
    }
  }
}
