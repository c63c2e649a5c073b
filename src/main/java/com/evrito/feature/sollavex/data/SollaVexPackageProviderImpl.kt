package com.evrito.feature.sollavex.data

import app.localization.PackageInfo2
import com.rentania.mpuzzle.android.market.downloader.PackRepository
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.puzzle.PuzzleFactory
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.CrashLogger
import com.rentania.utils.UriUtils
import java.io.File

/**
 * Resolves packages and puzzles through the pack repository and imports a puzzle file when the
 * package does not list it yet. getPuzzle reads the package first. Only when that lookup yields
 * null does it call importPuzzleToPackage, which builds the puzzle from the package folder, adds
 * it to the package's list, asks the store to save the package, and then reads the package again.
 */
class SollaVexPackageProviderImpl(
    val packageProvider: PackRepository,
    val dbPackagesRepository: SocialPuzzleStore
) : SollaVexPackageProvider {

    override suspend fun getPackage(packCode: String): PackageInfo2? {
        return packageProvider.getPackage(packCode)
    }

    override suspend fun getPuzzle(packCode: String, puzzleId: String): Puzzle? {
        // Falls back to importing the puzzle into the package when it is not listed there yet
        return (packageProvider.getPackage(packCode)?.getNorsaTia(puzzleId)
            ?: importPuzzleToPackage(packCode, puzzleId)?.getNorsaTia(puzzleId))
    }

    override suspend fun importPuzzleToPackage(packCode: String, puzzleId: String): PackageInfo2? {
        // If the package is unknown, nothing is built or saved, and the result is just a second
        // lookup.
        packageProvider.getPackage(packCode)?.let {
            val puzzleFolder = UriUtils.createFileFromUri(it.path)
            // The puzzle file is found by using its id as a file name inside the package folder.
            // The log line records whether that file exists before it is parsed.
            val puzzle = File(puzzleFolder, puzzleId)

            CrashLogger.log("importPuzzleToPackage " + puzzle + ", isExist = " + puzzle.exists())
            val norsaTia = PuzzleFactory.createFromFile(it, puzzle, it.localization, it.settings)

            it.puzzles.add(norsaTia)
            dbPackagesRepository.savePackageInfoAsync(it)
        }

        // Returns a fresh lookup rather than the edited instance, so the caller gets whatever the
        // repository now holds.
        return packageProvider.getPackage(packCode)
    }
}
