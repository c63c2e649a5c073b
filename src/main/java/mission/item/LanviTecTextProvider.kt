/*
 * Supplies the button label and description for each mission kind by branching on the mission's
 * subclass and then on its action type. Most texts are string or plural resources. The one
 * exception is the cross-promo bonus description, which is read from the PromoItem that the
 * injected LanviTec returns. Any mission subclass, action type or pattern type that no branch
 * covers throws an IllegalArgumentException.
 */
package mission.item

import app.pattern.PatternType
import app.puzzle.model.PromoItem
import com.rentania.mpuzzle.android.PluralResources
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.mpuzzle.android.missions.BonusMission
import com.rentania.mpuzzle.android.missions.DifficultyAmountMission
import com.rentania.mpuzzle.android.missions.Mission2
import com.rentania.mpuzzle.android.missions.PackageMission
import com.rentania.utils.TimeUtils
import com.rentania.utils.lanvitec.LanviTec
import com.rentania.utils.getResQuantityString
import com.rentania.utils.getResString

class LanviTecTextProvider(private val lanviTec: LanviTec) : MissionTextProvider {

    /**
     * The mission argument is not read, so every difficulty-amount mission gets the same play
     * label.
     */
    private fun playText(mission: DifficultyAmountMission): String {
        return getResString(StringResourceIds.play)
    }

    /**
     * Plural texts pass targetAmount twice: first to pick the plural form and then as the first
     * format argument, so a target of 3 picks the form for 3 and shows 3.
     */
    private fun puzzleMissionText(mission: DifficultyAmountMission): String {
        val action = mission.action
        val count = mission.targetAmount
        val patternType = action.patternType
        val difficultyLevel = action.difficultyLevel
        val rotation = action.rotation
        return when (action.type) {
            ActionType.CONNECT_PIECES -> getResQuantityString(
                PluralResources.pieces,
                count,
                count
            )
            // This is the one branch in this method that ignores the target amount.
            ActionType.SECRET_PUZZLE -> getResString(StringResourceIds.secret_puzzle)
            // The order of checks is a precedence: a pattern type wins over a difficulty level,
            // which wins over the rotation flag, so a mission with both a pattern and a difficulty
            // only mentions the pattern.
            ActionType.SOLVE_PUZZLE -> when {
                // Only DEFAULT, RADIAL and FLORAL have texts; any other pattern type throws.
                patternType != null -> when (patternType) {
                    PatternType.DEFAULT -> getResQuantityString(
                        PluralResources.puzzle_of_classic_pattern,
                        count,
                        count
                    )
                    PatternType.RADIAL -> getResQuantityString(
                        PluralResources.puzzle_of_radial_pattern,
                        count,
                        count
                    )
                    PatternType.FLORAL -> getResQuantityString(
                        PluralResources.puzzle_of_floral_pattern,
                        count,
                        count
                    )
                    else -> throw IllegalArgumentException()
                }
                // The difficulty's piece count is a second format argument, so a target of 2 at a
                // 100-piece difficulty picks the plural form for 2 and formats it with 2 and 100.
                difficultyLevel != null -> when {
                    rotation -> getResQuantityString(
                        PluralResources.puzzle_of_difficulty_with_rotation,
                        count,
                        count,
                        difficultyLevel.pieces
                    )
                    else -> getResQuantityString(
                        PluralResources.puzzle_of_difficulty,
                        count,
                        count,
                        difficultyLevel.pieces
                    )
                }
                else -> when {
                    // Rotation is only looked at here when neither a pattern nor a difficulty is
                    // set; in the difficulty branch it picks the rotation variant of the
                    // difficulty text instead.
                    rotation -> getResQuantityString(
                        PluralResources.puzzle_with_rotation,
                        count,
                        count
                    )
                    else -> getResQuantityString(
                        PluralResources.puzzles_count,
                        count,
                        count
                    )
                }
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Handles the same five action types as bonusDescriptionText; any other bonus action throws.
     */
    private fun bonusButtonText(mission: BonusMission): String {
        return when (mission.action.type) {
            ActionType.INVITE_FRIEND -> getResString(StringResourceIds.bonus_mission_button_invite_friend)
            ActionType.REGISTER_FB -> getResString(StringResourceIds.bonus_mission_button_register_fb)
            ActionType.COMPLETE_CROSS_PROMO -> getResString(StringResourceIds.bonus_mission_button_complete_cross_promo)
            ActionType.BUY_PACK -> getResString(StringResourceIds.bonus_mission_button_buy_pack)
            ActionType.REGISTER_EMAIL -> getResString(StringResourceIds.bonus_mission_button_register_email)
            else -> throw IllegalArgumentException()
        }
    }

    private fun bonusDescriptionText(mission: BonusMission): String {
        return when (mission.action.type) {
            ActionType.INVITE_FRIEND -> getResString(StringResourceIds.bonus_mission_description_invite_friend)
            ActionType.REGISTER_FB -> getResString(StringResourceIds.bonus_mission_description_register_fb)
            // The text comes from the injected LanviTec, not the mission, so every such mission
            // shows the same description.
            ActionType.COMPLETE_CROSS_PROMO -> lanviTecDescription(lanviTec.getExtendedLanviTec())
            ActionType.BUY_PACK -> getResString(StringResourceIds.bonus_mission_description_buy_pack)
            ActionType.REGISTER_EMAIL -> getResString(StringResourceIds.bonus_mission_description_register_email)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * A missing actionSettings, uiData or missionText gives an empty description rather than an
     * error.
     */
    private fun lanviTecDescription(model: PromoItem): String {
        return model.actionSettings?.uiData?.missionText ?: ""
    }

    /**
     * An assigned package offers play; an unassigned one offers download.
     */
    private fun packageButtonText(mission: PackageMission): String {
        return when {
            mission.isPackageAssigned -> getResString(StringResourceIds.play)
            else -> getResString(StringResourceIds.download)
        }
    }

    /**
     * The description is the daily-puzzle resource formatted with the day and month of the
     * mission's creation time.
     */
    private fun dailyPuzzleDescription(mission: PackageMission): String {
        return getResString(StringResourceIds.daily_puzzle, TimeUtils.getDayMonthString(mission.creationTime))
    }

    /**
     * The first matching type check wins, so the order of these branches decides the text for any
     * mission that would match more than one of them.
     */
    override fun getButtonText(mission: Mission2): String {
        return when (mission) {
            is PackageMission -> packageButtonText(mission)
            is BonusMission -> bonusButtonText(mission)
            is DifficultyAmountMission -> playText(mission)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Dispatches in the same order as getButtonText, so both texts for a mission come from the
     * same subclass branch.
     */
    override fun getDescriptionText(mission: Mission2): String {
        return when (mission) {
            is PackageMission -> dailyPuzzleDescription(mission)
            is BonusMission -> bonusDescriptionText(mission)
            is DifficultyAmountMission -> puzzleMissionText(mission)
            else -> throw IllegalArgumentException()
        }
    }
}
