/*
 * Downloads one music track per WorkManager job and records where it was saved. enqueue packs the
 * track id and server path into input data and queues the job under a per-track unique name once a
 * network is connected. doWork reads those inputs back and calls downloadMusic while holding a
 * lock shared by every instance in the process, so only one track downloads at a time and no two
 * jobs write the fixed cache temp file together. On HTTP 200 the temp file is copied to <id>.mp3
 * in the private music directory and the repository gets that path.
 */
package com.rentania.mpuzzle.android.sound.downloader

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.jaldavo.sdk.internal.CrashReporter
import audio.Music
import audio.MusicLogger
import com.rentania.mpuzzle.android.sound.repository.MusicRepository
import com.rentania.utils.FileDownloader
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection

class MusicDownloaderWork(
    private val context: Context,
    parameters: WorkerParameters,
    private val musicRepository: MusicRepository,
    private val musicLogger: MusicLogger
) : Worker(context, parameters) {

    companion object {
        private val lock = Any()

        fun enqueue(context: Context, musicForDownload: Music) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val work = OneTimeWorkRequest.Builder(
                MusicDownloaderWork::class.java
            )
                .setConstraints(constraints)
                .setInputData(
                    workDataOf(
                        "music_id" to musicForDownload.id,
                        "music_server_path" to musicForDownload.serverPath
                    )
                )
                .build()

            // Each track gets its own work name "music_download_work_<id>", passed with
            // ExistingWorkPolicy.KEEP.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "music_download_work_${musicForDownload.id}",
                ExistingWorkPolicy.KEEP,
                work
            )
        }
    }

    private fun buildFileName(id: Int): String {
        // For example, id 42 gives "42.mp3".
        return String.format("%d.mp3", id)
    }

    private fun downloadMusic(id: Int, serverPath: String) {
        musicLogger.log("added music to download $id")

        val dir = context.getDir("music", Context.MODE_PRIVATE)
        dir.mkdir()
        val cacheDir = context.cacheDir
        val tempFile = File(cacheDir, "music.tar")
        try {
            musicLogger.log("start music download: $id : $serverPath")
            val response = FileDownloader.downloadFile(serverPath, tempFile.absolutePath, null, emptyMap())
            // A null response or any status other than 200 leaves the repository unchanged and
            // throws nothing, so doWork still reports success.
            if (response != null && response.code == HttpURLConnection.HTTP_OK) {
                val fileName = buildFileName(id)
                val musicFile = File(dir, fileName)
                // Overwrite is true, so downloading the same id again replaces the earlier file.
                tempFile.copyTo(musicFile, true)
                val localPath = musicFile.absolutePath
                musicRepository.updateLocalPath(id, localPath)

                musicLogger.log("music $fileName downloaded successfully")
            }
        } catch (e: IOException) {
            // The exception is logged and reported, then rethrown so doWork asks for a
            // retry.
            musicLogger.logException(e)
            CrashReporter.recordError(e)
            throw e
        } finally {
            // Runs after success, a non-200 status or an exception alike, so the shared temp file
            // does not carry over into the next job.
            if (tempFile.exists()) tempFile.delete()
        }
    }

    override fun doWork(): ListenableWorker.Result {
        synchronized(lock) {
            // A missing id falls back to -1, which would be saved as "-1.mp3"; a missing server
            // path makes the !! throw a NullPointerException, which the IOException catch below
            // does not handle.
            val musicId = inputData.getInt("music_id", -1)
            val serverPath = inputData.getString("music_server_path")!!

            try {
                downloadMusic(musicId, serverPath)
            } catch (e: IOException) {
                return ListenableWorker.Result.retry()
            }
        }

        // Returned when the download ends without an I/O error, so WorkManager does not retry this work.
        return ListenableWorker.Result.success()
    }
}
