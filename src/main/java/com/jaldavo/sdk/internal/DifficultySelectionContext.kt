package com.jaldavo.sdk.internal

import java.io.Serializable
import navigation2.NavigationScreen

/**
 * Java serialization fails at runtime unless NavigationScreen and Difficulty are serializable too.
 */
data class DifficultySelectionContext(
    val packageId: Long,
    val puzzleId: Long,
    val hidePreview: Boolean,
    val showRewardAd: Boolean,
    val location: NavigationScreen,
    val ignoreAdTime: Boolean,
    val presetDifficulty: Difficulty?
) : Serializable
