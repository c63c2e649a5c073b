/*
 * Builds a starter puzzle from a fixed grid using the default settings and writes it to a cache
 * save file. It then records that file's path and the computed completion in the object's save
 * info.
 */
package com.jaldavo.sdk.internal

import app.pattern.DifficultyLevel

object PuzzleStorage {

    val defaultSettings =
        Difficulty2(PatternType.DEFAULT, DifficultyLevel.BEGINNER, false)

    /**
     * Fixed layout handed to the grid generator; each of its rows has five entries of 1 or 0.
     */
    private val gridMatrix = arrayOf(
        intArrayOf(1, 1, 1, 1, 1),
        intArrayOf(1, 0, 1, 1, 1),
        intArrayOf(1, 1, 0, 1, 1),
        intArrayOf(1, 1, 1, 1, 1),
        intArrayOf(1, 1, 0, 1, 1),
        intArrayOf(1, 1, 1, 1, 1),
        intArrayOf(1, 1, 1, 1, 1),
    )

    @JvmStatic
    fun savePuzzleFile(norsaTia: NorsaTia) {
        val puzzleDefaultSettings = defaultSettings
        val firstUnitsAndSize =
            PuzzleGridGenerator.buildFromGrid(puzzleDefaultSettings, gridMatrix)
        val cacheFile =
            SaveFileUtils.saveFileFor(
                CacheFiles.buildFileName(
                    norsaTia,
                    puzzleDefaultSettings
                )
            )
        SaveFileUtils.writeSave(cacheFile, firstUnitsAndSize, puzzleDefaultSettings)
        // Completion is computed from the same generated units that were just written, so the
        // stored progress describes that file.
        val completion = SaveFileUtils.calculateCompletion(firstUnitsAndSize)
        norsaTia.saveInfo().apply {
            setSave(puzzleDefaultSettings, cacheFile.absolutePath)
            setProgress(puzzleDefaultSettings, completion)
        }
    }
}
