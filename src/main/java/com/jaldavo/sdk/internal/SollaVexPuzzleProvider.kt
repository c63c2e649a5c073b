/*
 * Resolves puzzle packs and puzzles through DataService. When the pack is known but the puzzle is
 * not yet in it, the puzzle is built from the pack's directory and added to the pack, and then the
 * lookup is repeated.
 */
package com.jaldavo.sdk.internal

import java.io.File
import app.localization.PackageInfo2

class SollaVexPuzzleProvider(
    private val packageProvider: DataService,
    private val dbPackagesRepository: PuzzleRepository3
) : PuzzlePackRepository {

    override suspend fun loadPack(packCode: String): PackageInfo2? {
        return packageProvider.findPackage(packCode)
    }

    override suspend fun loadPuzzle(
        packCode: String,
        puzzleId: String
    ): NorsaTia? {
        // Fast path: returns at once when the pack exists and already holds the puzzle.
        packageProvider.findPackage(packCode)?.findPuzzle(puzzleId)?.let {
            return it
        }

        // If the pack still cannot be found after the import, the safe call gives null.
        val outerPackage = importPuzzleToPackage(packCode, puzzleId)
        return outerPackage?.findPuzzle(puzzleId)
    }

    suspend fun importPuzzleToPackage(packCode: String, puzzleId: String): PackageInfo2? {
        val packageInfo = packageProvider.findPackage(packCode)

        if (packageInfo != null) {
            val directory = DirectoryUtils.resolveDirectory(packageInfo.directory)
            val puzzleFile = File(directory, puzzleId)
            // Existence is only logged; createFromDirectory runs whether or not the file exists.
            val isExist = puzzleFile.exists()

            CrashReporter.log2("importPuzzleToPackage $puzzleFile, isExist = $isExist")

            val puzzleItem = PuzzleItemFactory.createFromDirectory(
                pack = packageInfo,
                directory = puzzleFile,
                supportedStrategies = packageInfo.strategy,
                format = packageInfo.format
            )
            packageInfo.puzzles.add(puzzleItem)
            dbPackagesRepository.removePackage(packageInfo)
        }

        // Looks the pack up again instead of returning packageInfo, so the caller gets whatever
        // DataService holds now.
        return packageProvider.findPackage(packCode)
    }
}
