package com.rentania.utils.audioad

import app.config.AudioAdConfigDto
import app.pattern.DifficultyLevel
import com.rentania.utils.orZero

class AudioAdConfigMapper2 : AudioAdConfigMapper {

    /**
     * Matching ignores case, and "EXPERT" maps to GRANDMASTER. Unknown names give null so callers
     * drop them.
     */
    private fun toDifficulty(value: String): DifficultyLevel? = when (value.uppercase()) {
        "BEGINNER" -> DifficultyLevel.BEGINNER
        "ADVANCED" -> DifficultyLevel.ADVANCED
        "PROFESSIONAL" -> DifficultyLevel.PROFESSIONAL
        "EXPERT" -> DifficultyLevel.GRANDMASTER
        "MASTER" -> DifficultyLevel.MASTER
        else -> null
    }

    /**
     * A null DTO gives empty lists and maps, zero limits, empty SDK keys and Oblatec off. Oblatec is
     * on only when oblatecPrior is exactly 1. Unknown difficulty keys in connectedPieces are
     * dropped, and if two keys map to one level the later wins.
     */
    override fun mapToDomain(audioAdConfigDto: AudioAdConfigDto?): AudioAdConfig = AudioAdConfig(
        excludeStartConditions = audioAdConfigDto?.excludeStartConditions
            ?.mapNotNull { toDifficulty(it) } ?: emptyList(),
        connectedPieces = audioAdConfigDto?.connectedPieces
            ?.mapNotNull { toDifficulty(it.key)?.to(it.value) }
            ?.toMap() ?: emptyMap(),
        dayLimit = audioAdConfigDto?.dayLimit.orZero(),
        videoAdCooldown = audioAdConfigDto?.adCoolDown.orZero(),
        audioAdCooldown = audioAdConfigDto?.audioAdCooldown.orZero(),
        oblatecPrior = audioAdConfigDto?.oblatecPrior == 1,
        oblatecSdkParameters = AudioSdkParameters(
            appKey = audioAdConfigDto?.oblatecConfig?.appKey.orEmpty(),
            placement = audioAdConfigDto?.oblatecConfig?.placement.orEmpty(),
        ),
        evtaVioSdkParameters = AudioSdkParameters(
            appKey = audioAdConfigDto?.evtavioConfig?.appKey.orEmpty(),
            placement = audioAdConfigDto?.evtavioConfig?.placement.orEmpty(),
        ),
    )
}
