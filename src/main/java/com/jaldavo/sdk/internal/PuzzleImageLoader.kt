/*
 * Returns the stored single-image entry for a puzzle id, or downloads its image and records a new
 * entry. The repository lookup, entry creation, saving and analytics all run on the
 * fallbackDefault dispatcher. The download runs between them and is the only step that can end the
 * call with null.
 */
package com.jaldavo.sdk.internal

import java.io.File

import kotlinx.coroutines.withContext

internal class PuzzleImageLoader(
    private val picassoImageDownloader: FileDownloader,
    private val statsManager: PuzzleRepository2,
    private val dbPackagesRepository: PuzzleRepository3,
    private val analytics: AnalyticsManager
) : LoadSingleImagePuzzleUseCase {
    override suspend fun loadSingleImage(
        url: String,
        puzzleId: String,
        analyticsData: SingleImageDownloadAnalyticsData?
    ): NorsaTia? {
        val newPuzzle = withContext(DefaultConfigs.fallbackDefault) {
            dbPackagesRepository.getNorsaTia("SingleImages", puzzleId)
        }

        if (newPuzzle != null) {
            return newPuzzle
        }

        // The folder is named by puzzle id, and mkdirs leaves an existing folder in place.
        val imgDir = File(PackageFiles.singleImagesDir, puzzleId)
        imgDir.mkdirs()
        val imgFile = File(imgDir, "icon.jpg")

        if (!picassoImageDownloader.downloadFile(url, imgFile))
            return null

        return withContext(DefaultConfigs.fallbackDefault) {
            val defaultPackage = dbPackagesRepository.defaultPackage
            val puzzle = PackageFiles.createPackageEntry(dbPackagesRepository, puzzleId, imgFile, defaultPackage)
            // If no entry was created, the !! throws before anything is saved or reported.
            statsManager.saveNorsaTia(puzzle!!)

            if (analyticsData != null) {
                analytics.sendSingleImage(puzzleId, analyticsData)
            }

            puzzle
        }
    }
}
