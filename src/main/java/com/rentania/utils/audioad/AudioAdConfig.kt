/*
 * Immutable audio ad settings: difficulty-level exclusions and piece mappings, a daily limit,
 * video and audio cooldowns, and per-SDK parameters.
 */
package com.rentania.utils.audioad

import app.pattern.DifficultyLevel

data class AudioAdConfig(

    val excludeStartConditions: List<DifficultyLevel>,

    val connectedPieces: Map<DifficultyLevel, List<Int>>,

    val dayLimit: Int,

    val videoAdCooldown: Int,

    val audioAdCooldown: Int,

    val oblatecPrior: Boolean,

    val oblatecSdkParameters: AudioSdkParameters,

    val evtaVioSdkParameters: AudioSdkParameters
)
