/*
 * Maps mission progress objects to display text, a title and a description, each dispatched on the
 * mission's concrete type. Daily puzzle requests, bonus goals and difficulty-amount missions each
 * have their own builders; any other mission type, or an unhandled action type or pattern, throws
 * IllegalArgumentException. Text comes from string and plural resources, except the cross-promo
 * bonus description, which is read from the current LanviTec model.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.mpuzzle.android.missions.DifficultyAmountMission

class MissionTextProvider2(
    private val lanviTec: LanviTec
) : MissionTextProvider {
    override fun getMissionTitle(mission: MissionProgress): String {
        return when (mission) {
            is SolvePuzzleRequest -> getDailyMissionButtonText(mission)
            is BonusGoal -> getBonusMissionButtonText(mission)
            is DifficultyAmountMission -> getPlayLabel(mission)
            else -> throw IllegalArgumentException()
        }
    }

    override fun getMissionDescription(mission: MissionProgress) = when (mission) {
        is SolvePuzzleRequest -> getDailyMissionDescription(mission)
        is BonusGoal -> getBonusMissionDescription(mission)
        is DifficultyAmountMission -> getPuzzleMissionDescription(mission)
        else -> throw IllegalArgumentException()
    }

    private fun getPuzzleMissionDescription(mission: DifficultyAmountMission) = mission.run {
        val amount = amount
        val patternType = spec.patternType
        val difficultyLevel = spec.difficultyLevel
        val isRotation = spec.isRotation
        // Solve-puzzle text takes the first filter that applies, in order: pattern type, then
        // difficulty with or without rotation, then rotation alone, else a plain count; amount is
        // passed both to choose the plural form and as the first format argument.
        when (spec.type) {
            ActionType.SOLVE_PUZZLE -> when {
                patternType != null -> when (patternType) {
                    PatternType.DEFAULT -> R.plurals.puzzle_of_classic_pattern.pluralFormatted(amount, amount)
                    PatternType.RADIAL -> R.plurals.puzzle_of_radial_pattern.pluralFormatted(amount, amount)
                    PatternType.FLORAL -> R.plurals.puzzle_of_floral_pattern.pluralFormatted(amount, amount)
                    else -> throw IllegalArgumentException()
                }

                difficultyLevel != null -> {
                    if (isRotation)
                        // Difficulty text also formats the level's number as the second argument.
                        R.plurals.puzzle_of_difficulty_with_rotation.pluralFormatted(
                            amount, amount, difficultyLevel.number
                        )
                    else
                        R.plurals.puzzle_of_difficulty.pluralFormatted(amount, amount, difficultyLevel.number)
                }

                isRotation -> R.plurals.puzzle_with_rotation.pluralFormatted(amount, amount)
                else -> R.plurals.puzzles_count.pluralFormatted(amount, amount)
            }

            // Connect-pieces uses the piece count plural; secret puzzles ignore the amount.
            ActionType.CONNECT_PIECES -> R.plurals.pieces.pluralFormatted(amount, amount)
            ActionType.SECRET_PUZZLE -> getString(R.string.secret_puzzle)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Difficulty-amount missions always get the same play label, whatever their spec.
     */
    private fun getPlayLabel(mission: DifficultyAmountMission): String {
        return getString(R.string.play)
    }

    /**
     * Title and description cover the same five bonus action types.
     */
    private fun getBonusMissionButtonText(mission: BonusGoal) = when (mission.spec.type) {
        ActionType.INVITE_FRIEND -> getString(R.string.bonus_mission_button_invite_friend)
        ActionType.REGISTER_FB -> getString(R.string.bonus_mission_button_register_fb)
        ActionType.COMPLETE_CROSS_PROMO -> getString(R.string.bonus_mission_button_complete_cross_promo)
        ActionType.BUY_PACK -> getString(R.string.bonus_mission_button_buy_pack)
        ActionType.REGISTER_EMAIL -> getString(R.string.bonus_mission_button_register_email)
        else -> throw IllegalArgumentException()
    }

    private fun getBonusMissionDescription(mission: BonusGoal) = when (mission.spec.type) {
        ActionType.INVITE_FRIEND -> getString(R.string.bonus_mission_description_invite_friend)
        ActionType.REGISTER_FB -> getString(R.string.bonus_mission_description_register_fb)
        // Cross-promo text comes from the current LanviTec model rather than a fixed resource.
        ActionType.COMPLETE_CROSS_PROMO -> getLanviTecDescription(lanviTec.getCurrentModel())
        ActionType.BUY_PACK -> getString(R.string.bonus_mission_description_buy_pack)
        ActionType.REGISTER_EMAIL -> getString(R.string.bonus_mission_description_register_email)
        else -> throw IllegalArgumentException()
    }

    /**
     * Yields an empty string when the model has no content or no archive.
     */
    private fun getLanviTecDescription(model: ExtendedLanviTec) =
        model.lanviTecContent?.archive?.text ?: ""

    /**
     * Missions with a reward offer play; others offer download.
     */
    private fun getDailyMissionButtonText(mission: SolvePuzzleRequest) =
        if (mission.hasReward()) getString(R.string.play) else getString(R.string.download)

    /**
     * Inserts the mission date formatted as day and month.
     */
    private fun getDailyMissionDescription(mission: SolvePuzzleRequest) =
        getString(R.string.daily_puzzle, DateUtil.getDayMonthString(mission.date))
}
