/*
 * Downloads puzzle images into local directories and records them in the puzzle store, retrying
 * across mirror hosts. downloadPuzzleImage acts only when the puzzle has no image yet. It calls
 * downloadFile, sets the puzzle's image to the directory's file Uri and saves the puzzle. If
 * either step fails, it deletes the directory and throws CloudDownloadException. downloadFile
 * stores the host that succeeded in HostsRepository, so the next call starts there.
 */
package com.rentania.mpuzzle.android.interactor

import android.net.Uri
import com.rentania.mpuzzle.android.api.model.legacy.configs.HostsRepository
import com.rentania.mpuzzle.android.exceptions.CloudDownloadException
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.FileDownloader
import com.rentania.utils.FileUtils
import com.rentania.utils.ImageDownloadTrace
import network.HostUtils
import java.io.File
import java.io.IOException
import java.util.LinkedList

class PuzzleDownloaderImpl(
    val packagesRepository: SocialPuzzleStore,
    val hostsRepository: HostsRepository
) : PuzzleDownloader {
    @Throws(CloudDownloadException::class)
    override fun downloadPuzzleImage(
        norsaTia: Puzzle,
        puzzleUrl: String,
        filePath: String,
        progressListener: FileDownloader.ProgressListener?
    ) {
        // A puzzle that already has an image is left unchanged, and no exception is thrown.
        if (norsaTia.image == null) {
            val puzzleDir = File(filePath)
            if (!downloadFile(
                    puzzleUrl,
                    puzzleDir,
                    progressListener
                )
            ) {
                if (puzzleDir.exists()) {
                    FileUtils.deleteDirectory(puzzleDir)
                }
                throw CloudDownloadException()
            }
            norsaTia.image = Uri.fromFile(puzzleDir)
            if (!packagesRepository.savePuzzleImage(norsaTia)) {
                // Clearing the Uri and deleting the directory when the save fails keeps the puzzle
                // object and the disk in line with the store.
                norsaTia.image = null
                if (puzzleDir.exists()) {
                    FileUtils.deleteDirectory(puzzleDir)
                }
                throw CloudDownloadException()
            }
        }
    }

    /**
     * Tries the last successful host first, then falls back to the other known hosts.
     */
    override fun downloadFile(
        url: String,
        dir: File,
        progressListener: FileDownloader.ProgressListener?
    ): Boolean {
        // Removes any earlier directory first, so every download starts from an empty target.
        if (dir.exists()) {
            FileUtils.deleteDirectory(dir)
        }
        val imageDownloadTrace = ImageDownloadTrace().apply { start() }
        val hosts = LinkedList(hostsRepository.hosts)
        val lastHost = hostsRepository.lastHost
        // Starts with the last successful host; if that rewrite gives null, the original url is
        // used.
        var puzzleUrl: String? = if (lastHost != null) HostUtils.replaceHost(url, lastHost) ?: url else url
        // Holds the host of the current attempt, which is the value that gets saved and traced.
        var oldHost: String? = HostUtils.getHost(puzzleUrl)
        var isSuccess = false
        var attempt = 0
        do {
            attempt++
            try {
                FileDownloader.downloadFile(
                    puzzleUrl!!,
                    dir.absolutePath,
                    progressListener,
                    null,
                    PUZZLE_DOWNLOAD_REQUEST_TIMEOUT
                ).apply {
                    // Only a non-null response with HTTP 200 counts as success; other codes and
                    // caught IOExceptions move on to the next host.
                    isSuccess = this != null && code == 200
                }
            } catch (e: IOException) {
                timber.log.Timber.e(e, "file download failed $puzzleUrl")
            }
            if (!isSuccess) {
                // For example, with no last host and hosts A and B, the original url is tried,
                // then A, then B, so attempt ends at 3 if all fail; a null rewrite also ends the
                // loop.
                oldHost = hosts.poll()
                puzzleUrl = if (oldHost != null) HostUtils.replaceHost(url, oldHost) else null
            }
        } while (puzzleUrl != null && !isSuccess)
        if (isSuccess) {
            timber.log.Timber.e("file download success $puzzleUrl")
            hostsRepository.saveLastHost(oldHost)
        }
        imageDownloadTrace.add(isSuccess, attempt, url, oldHost)
        imageDownloadTrace.stop()
        return isSuccess
    }

    companion object {
        /**
         * Timeout value passed to FileDownloader on each attempt.
         */
        private const val PUZZLE_DOWNLOAD_REQUEST_TIMEOUT = 15000L
    }
}
