package com.jaldavo.sdk.internal

import java.io.Serializable

/**
 * Java serialization fails at runtime unless ScreenType and Difficulty are serializable too.
 */
data class DifficultySelectionContext(
    val packageId: Long,
    val puzzleId: Long,
    val hidePreview: Boolean,
    val showRewardAd: Boolean,
    val location: ScreenType,
    val ignoreAdTime: Boolean,
    val presetDifficulty: Difficulty?
) : Serializable
