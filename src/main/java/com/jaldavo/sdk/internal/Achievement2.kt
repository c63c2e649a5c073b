/*
 * Holds one achievement's display data, level and progress counters, reward and optional date
 * window, and derives state flags from the counters. The flags chain together: isInProgress is
 * exactly the negation of isProgressReached, which feeds both isCompleted and isReadyToClaim, so
 * editing one comparison shifts the rest.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.util.Calendar
import com.rentania.mpuzzle.android.user.RewardValue
import achievement.AchievementKey
import achievement.AchievementType

data class Achievement2(

    val id: Int,

    val type: AchievementType,

    val title: String,

    val description: String,

    val icon: File,

    val iconComplete: File,

    val level: Int,

    val levelMax: Int,

    val progress: Int,

    val progressMax: Int,

    val progressShown: Int,

    val difficulty: Int,

    val coinsReward: RewardValue,

    val position: Int,

    val params: Map<AchievementKey, Any>,

    val isUnique: Boolean,

    val startDate: Calendar?,

    val endDate: Calendar?

) {

    /**
     * Also needs the final level: progress 5 of 5 at level 3 of 3 is completed, but at level 2 of
     * 3 it is ready to claim instead.
     */
    val isCompleted: Boolean
        get() = isProgressReached && level >= levelMax

    val isProgressReached: Boolean
        get() = progress >= progressMax

    val isInProgress: Boolean
        get() = progress < progressMax

    val isStarted: Boolean
        get() = isInProgress && progress > 0

    val isNotStarted: Boolean
        get() = isInProgress && progress == 0

    /**
     * Shown value lags actual progress, e.g. shown 2 while progress is 4 of 10.
     */
    val isProgressPending: Boolean
        get() = isInProgress && progressShown < progress

    val isReadyToClaim: Boolean
        get() = isProgressReached && !isCompleted

    /**
     * The safe cast gives null both for a missing key and for a value of another type.
     */
    fun getBooleanParam(param: AchievementKey): Boolean? = params[param] as? Boolean

    fun getIntegerParam(param: AchievementKey): Int? = params[param] as? Int

    fun getStringParam(param: AchievementKey): String? = params[param] as? String

    override fun toString(): String =
        "Achievement(id=$id, type=$type, title=$title, description=$description, icon=$icon, " +
            "iconComplete=$iconComplete, level=$level, levelMax=$levelMax, progress=$progress, " +
            "progressMax=$progressMax, progressShown=$progressShown, difficulty=$difficulty, " +
            "coinsReward=$coinsReward, position=$position, params=$params, isUnique=$isUnique, " +
            "startDate=$startDate, endDate=$endDate)"

}
