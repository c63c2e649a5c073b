/*
 * Defines an action mission with the BONUS value type and kind code 4.
 */
package com.jaldavo.sdk.internal

class BonusGoal(action: PuzzleSpec, targetAmount: Int) : ActionMission(
    action = action,
    valueType = MissionValueType.BONUS,
    targetAmount = targetAmount
) {
    override fun getKind(): Int = 4
}
