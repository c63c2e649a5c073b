/*
 * Returns the stored NorsaTia for a puzzle, or builds one by downloading its icon, creating a
 * package entry, updating and saving its "CommunityImages" completeness record, and saving the
 * puzzle with the new entry attached. getOrCreateSocialPuzzle holds one lock for the whole
 * check-then-create, so two concurrent callers for the same puzzle cannot both create an entry.
 * createNewSocialPuzzle takes no lock itself.
 */
package com.jaldavo.sdk.internal

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper

class FeedPuzzleHelperImpl(
    private val packagesRepository: PackagesRepository,
    private val statsManager: PuzzleRepository2,
    private val picassoImageDownloader: FileDownloader,
) : FeedPuzzleHelper {
    companion object {
        /**
         * Kept in the companion so every instance shares one lock. Mutex is not reentrant, so code
         * that runs while it is held must not call getOrCreateSocialPuzzle again.
         */
        private val mutex = Mutex()
    }

    override suspend fun getOrCreateSocialPuzzle(puzzle: Puzzle): Result<NorsaTia> {
        mutex.withLock {
            val norsaTiaSuspend = packagesRepository.getNorsaTiaSuspend(puzzle.getId())
            if (norsaTiaSuspend != null) {
                return Result.success(norsaTiaSuspend)
            }
            return createNewSocialPuzzle(puzzle)
        }
    }

    suspend fun createNewSocialPuzzle(puzzle: Puzzle): Result<NorsaTia> =
        withContext(Dispatchers.Default) {
            val packageInfo = packagesRepository.getActivePackage()
            val packageName = puzzle.identifier
            // If the download fails, the failure is returned before any package entry or
            // completeness record is created.
            val iconFile = createSoPuzzleIconFile(puzzle) ?: return@withContext Result.failure(
                IllegalStateException("Failed to create icon file for puzzle: ${puzzle.identifier}")
            )
            val norsaTia = PackageFiles.createPackageEntry(
                packagesRepository = packagesRepository,
                packageId = packageName,
                iconFile = iconFile,
                currentPackage = packageInfo
            )
            // Update the completeness record for community images and persist it
            val record = statsManager.updateCompleteness(
                type = "CommunityImages",
                contentId = packageName!!,
                record = norsaTia.completeness
            )
            // The updated record is set on norsaTia before saving, so the puzzle saved below
            // carries it.
            norsaTia.completeness = record
            packagesRepository.saveCompletenessRecord(
                record
            )
            puzzle.norsaTia = norsaTia
            packagesRepository.updatePuzzles(arrayListOf(puzzle))
            return@withContext Result.success(norsaTia)
        }

    private suspend fun createSoPuzzleIconFile(puzzle: Puzzle): File? {
        return withContext(Dispatchers.IO) {
            val iconFile = File(puzzle.iconPath)
            val iconUrl = puzzle.mediumIconPath!!
            // downloadFile's Boolean result decides between returning the file and returning null.
            if (picassoImageDownloader.downloadFile(iconUrl, iconFile)) {
                iconFile
            } else {
                null
            }
        }
    }
}
