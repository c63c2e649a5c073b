/*
 * Converts stats response data into StatsData, carrying played seconds and ticket experience
 * across as they are and turning the assembled-puzzles DTO into DifficultyCounts.
 */
package com.rentania.mpuzzle.android.levels

import app.api.dto.Stats2GetData
import app.dto.AssembledDifficultiesDTO
import app.levels.DifficultyCounts
import app.levels.StatsData

object LevelStatsMapper {

    private fun buildAssembledDifficulties(assembledDifficultiesDto: AssembledDifficultiesDTO): DifficultyCounts {
        return assembledDifficultiesDto.run {
            // Arguments are positional, so their order must match the DifficultyCounts
            // constructor: each named difficulty is followed by its rotation count, and the diff_
            // counts come last with no rotation variant.
            DifficultyCounts(
                kids, kidsRotation,
                beginner, beginnerRotation,
                advanced, advancedRotation,
                professional, professionalRotation,
                master, masterRotation,
                grandmaster, grandmasterRotation,
                diff41x49, diff41x49Rotation,
                diff_4, diff_5, diff_6, diff_7, diff_8, diff_10, diff_12
            )
        }
    }

    fun mapStatsResponseDataToStatsData(data: Stats2GetData): StatsData {
        return data.run {
            StatsData(
                playedSeconds,
                ticketsExp,
                buildAssembledDifficulties(assembledPuzzlesDTO)
            )
        }
    }
}
