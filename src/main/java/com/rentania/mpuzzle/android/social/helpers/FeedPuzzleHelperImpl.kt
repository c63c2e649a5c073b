/*
 * Looks up or builds the local puzzle record for a social feed puzzle. getOrCreateSocialPuzzle
 * holds a mutex shared by every instance while it checks the store and, if nothing is saved, runs
 * createNewSocialPuzzle, so concurrent calls for the same puzzle cannot both create it. Creation
 * downloads the icon, registers the puzzle in the community package, fills its completeness from
 * stored stats, and saves both the completeness and the social puzzle binding.
 */
package com.rentania.mpuzzle.android.social.helpers

import com.rentania.mpuzzle.android.market.downloader.PackageFileLoader
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.android.social.objects.image
import com.rentania.mpuzzle.android.social.objects.localIcon
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.mpuzzle.database.SocialPuzzleStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.localization.PackageFiles

class FeedPuzzleHelperImpl(
    private val packagesRepository: SocialPuzzleStore,
    private val statsManager: StatsRepository,
    private val picassoImageDownloader: PackageFileLoader,
) : FeedPuzzleHelper {
    override suspend fun getOrCreateSocialPuzzle(puzzle: SoPuzzle): Result<Puzzle> = mutex.withLock {
        val existingPuzzle = packagesRepository.getNorsaTiaAsync(puzzle.norsaTiaId)
        if (existingPuzzle != null) {
            Result.success(existingPuzzle)
        } else {
            createNewSocialPuzzle(puzzle)
        }
    }

    override suspend fun createNewSocialPuzzle(puzzle: SoPuzzle): Result<Puzzle> =
        withContext(Dispatchers.IO) {
            val packageInfo = packagesRepository.getCommunityPackageInfo()

            val hashId = puzzle.puzzleLocalIdentifier
            
            // A failed download ends creation here, before anything is added to the store.
            val iconFile = createSoPuzzleIconFile(puzzle) ?: return@withContext Result.failure(
                IllegalStateException(
                    "Failed to create icon file for puzzle: ${puzzle.puzzleLocalIdentifier}"
                )
            )
            
            val norsaTiaImpl = PackageFiles.addNewPuzzle(packagesRepository, hashId, iconFile, packageInfo)

            // hashId must be non-null at this point; the new puzzle's initial completeness is
            // filled from stats kept under the community images key.
            val completeness = statsManager.fillCompletenessFromStats(
                "CommunityImages", hashId!!, norsaTiaImpl.completeness
            )
            // Assigned back before saving so the returned puzzle carries the same completeness
            // that is persisted.
            norsaTiaImpl.completeness = completeness

            packagesRepository.savePuzzleCompleteness(completeness)

            // Binding happens only after completeness is set, and the bound social puzzle is then
            // saved as a one-element list.
            puzzle.bind(norsaTiaImpl)

            val socialPuzzles = ArrayList<SoPuzzle>()
            socialPuzzles.add(puzzle)

            packagesRepository.saveSoPuzzles(socialPuzzles)

            Result.success(norsaTiaImpl)
        }

    /**
     * Downloads the puzzle image into its local icon file; returns null if the download fails.
     */
    private suspend fun createSoPuzzleIconFile(puzzle: SoPuzzle): File? = withContext(Dispatchers.Main) {
        // This runs on the main dispatcher, and the caller resumes on IO once the download
        // returns.
        val iconFile = File(puzzle.localIcon)

        return@withContext if (picassoImageDownloader.downloadToFile(
                puzzle.image!!,
                iconFile,
            )
        ) iconFile
        else null
    }

    companion object {
        /**
         * Because it lives in the companion object, one lock serializes lookups across all
         * instances; Mutex is not reentrant, so createNewSocialPuzzle must not take it itself.
         */
        private val mutex = Mutex()
    }
}
