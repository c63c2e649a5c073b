/*
 * Converts a Stats2Data DTO into a Stats model. The percent and summaryStats values are copied as
 * they are, and the nested assembled difficulties are turned into DifficultyRatings by a private
 * helper. The object holds no state, so map can be called from anywhere and in any order.
 */
package com.jaldavo.sdk.internal

internal object AssembledDifficultiesMapper {

    /** Map assembled difficulties DTO */
    private fun mapAssembledDifficulties(assembledDifficultiesDTO: AssembledDifficulties): DifficultyRatings {
        // Copies each value field for field. The only renamed pair is master and masterRotation,
        // which land in expert and expertRotation. The numbered diff4 to diff12 fields carry no
        // rotation value, unlike the named levels and diff41x49.
        return DifficultyRatings(
            kids = assembledDifficultiesDTO.kids,
            kidsRotation = assembledDifficultiesDTO.kidsRotation,
            beginner = assembledDifficultiesDTO.beginner,
            beginnerRotation = assembledDifficultiesDTO.beginnerRotation,
            advanced = assembledDifficultiesDTO.advanced,
            advancedRotation = assembledDifficultiesDTO.advancedRotation,
            professional = assembledDifficultiesDTO.professional,
            professionalRotation = assembledDifficultiesDTO.professionalRotation,
            expert = assembledDifficultiesDTO.master,
            expertRotation = assembledDifficultiesDTO.masterRotation,
            grandmaster = assembledDifficultiesDTO.grandmaster,
            grandmasterRotation = assembledDifficultiesDTO.grandmasterRotation,
            diff41x49 = assembledDifficultiesDTO.diff41x49,
            diff41x49Rotation = assembledDifficultiesDTO.diff41x49Rotation,
            diff4 = assembledDifficultiesDTO.diff4,
            diff5 = assembledDifficultiesDTO.diff5,
            diff6 = assembledDifficultiesDTO.diff6,
            diff7 = assembledDifficultiesDTO.diff7,
            diff8 = assembledDifficultiesDTO.diff8,
            diff10 = assembledDifficultiesDTO.diff10,
            diff12 = assembledDifficultiesDTO.diff12
        )
    }

    /** Map stats2 data */
    fun map(data: Stats2Data): Stats {
        // The nested DTO goes through mapAssembledDifficulties, so callers only deal with the
        // top-level Stats2Data.
        return Stats(
            percent = data.percent,
            summaryStats = data.summaryStats,
            assembledDifficulties = mapAssembledDifficulties(data.assembledDifficulties)
        )
    }

}
