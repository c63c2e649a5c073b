/*
 * Tracks progress toward a mission goal for one action kind by matching incoming actions against
 * this task's action and keeping running totals beside the progress kept by MissionProgress.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.missions.ActionType

abstract class BaseTask(
    val action: ActionType,
    missionType: RewardType2,
    targetAmount: Int
) :
    MissionProgress(missionType, targetAmount) {
    // 累计值
    var accumulated: Int = 0

    // 基准值
    var baseline: Int = 0

    // 检查动作是否匹配
    fun matchesAction(checkAction: ActionType): Boolean {
        if (action.type != checkAction.type) return false
        // 如果有详细参数，需要精确匹配
        if (action.patternType != null && action.patternType != checkAction.patternType) return false
        if (action.difficultyLevel != null && action.difficultyLevel != checkAction.difficultyLevel) return false
        // Rotation is needed only when this task's action sets it, so a rotating action still
        // matches a task that does not rotate.
        if (action.isRotation && !checkAction.isRotation) return false
        return true
    }

    // 完成进度比例
    override fun getCompletionPercent(): Float {
        // Gives a ratio, not a percent: progress 7, baseline 2 and goal 10 give 0.5; a zero goal
        // gives Infinity or NaN from float division.
        return ((progress - baseline) / goal.toFloat())
    }

    override fun addProgress(incValue: Int) {
        super.addProgress(incValue)
        accumulated += incValue
        baseline += incValue
    }
}
