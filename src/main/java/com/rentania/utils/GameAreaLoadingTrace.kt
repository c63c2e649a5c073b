/*
 * Performance trace named GameAreaLoading that, on construction, attaches the package id, puzzle
 * id, difficulty level and rotation flag as string attributes.
 */
package com.rentania.utils

import app.pattern.DifficultyLevel

class GameAreaLoadingTrace(
        packageId: String, puzzleId: String,
        difficultyLevel: DifficultyLevel,
        rotation: Boolean
): PerformanceTraceWrapper("GameAreaLoading") {
    init {
        addAttribute("packageId", packageId)
        addAttribute("puzzleId", puzzleId)
        addAttribute("difficultyLevel", difficultyLevel.toString())
        addAttribute("rotation", rotation.toString())
    }
}
