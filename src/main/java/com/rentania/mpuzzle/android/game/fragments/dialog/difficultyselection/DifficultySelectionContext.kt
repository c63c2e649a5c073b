/*
 * Serializable bundle of package and puzzle ids, display and ad flags, the opening screen and an
 * optional preset Difficulty.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import app.pattern.Difficulty
import java.io.Serializable
import navigation2.NavigationScreen

data class DifficultySelectionContext(
    val packageId: Long,
    val puzzleId: Long,
    val hidePreview: Boolean,
    val showRewardAd: Boolean,
    val location: NavigationScreen,
    val ignoreAdTime: Boolean,
    val presetDifficulty: Difficulty?
) : Serializable
