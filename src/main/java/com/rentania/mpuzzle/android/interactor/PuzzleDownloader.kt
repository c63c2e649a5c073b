/*
 * Contract for fetching a puzzle's image into a local path, and for downloading a file from a url
 * into a directory, each with an optional progress listener.
 */
package com.rentania.mpuzzle.android.interactor

import com.rentania.mpuzzle.android.exceptions.CloudDownloadException
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.utils.FileDownloader
import java.io.File

interface PuzzleDownloader {
    /**
     * Reports failure by throwing CloudDownloadException, while downloadFile returns false
     * instead.
     */
    @Throws(CloudDownloadException::class)
    fun downloadPuzzleImage(
        norsaTia: Puzzle,
        puzzleUrl: String,
        filePath: String,
        progressListener: FileDownloader.ProgressListener?
    )

    fun downloadFile(
        url: String,
        dir: File,
        progressListener: FileDownloader.ProgressListener?
    ): Boolean
}
