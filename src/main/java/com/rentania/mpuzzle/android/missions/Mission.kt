/*
 * Base for missions that bind one MissionAction to a type and target amount, and track how much of
 * the current amount came from increases made through this class.
 */
package com.rentania.mpuzzle.android.missions

abstract class Mission: Mission2 {

    val action: MissionAction
    /**
     * Both counters grow with every increase, and nothing in this class resets them.
     */
    var gameProgressChange: Int = 0
    var progressChangeAmount: Int = 0

    constructor(
        action: MissionAction,
        missionType: MissionType,
        targetAmount: Int,
    ) : super(missionType, targetAmount) {
        this.action = action
    }

    /**
     * Progress before the tracked changes: current 7, change 3 and target 10 give 0.4; a zero
     * target gives infinity or NaN from float division.
     */
    override fun getProgressWithoutChange(): Float =
        ((currentAmount - progressChangeAmount) / targetAmount.toFloat())

    override fun increaseCurrentAmount(incValue: Int) {
        super.increaseCurrentAmount(incValue)
        gameProgressChange += incValue
        progressChangeAmount += incValue
    }

    /**
     * A null pattern type or difficulty level on this mission's action matches anything; a
     * rotation mission accepts only rotated actions, while a non-rotation mission accepts both.
     */
    fun isActionMatch(checkAction: MissionAction): Boolean {
        if (action.type != checkAction.type) {
            return false
        }
        if(action.patternType != null && action.patternType != checkAction.patternType) {
            return false
        }
        if(action.difficultyLevel != null && action.difficultyLevel != checkAction.difficultyLevel) {
            return false
        }
        if(action.rotation && !checkAction.rotation) {
            return false
        }
        return true
    }
}
