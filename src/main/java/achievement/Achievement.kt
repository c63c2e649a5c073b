/*
 * Holds one achievement's definition and current state, with typed readers over its loosely typed
 * params map and status flags derived from progress, progressMax, level and levelMax. The flags
 * are computed on every read, so a copy made with new progress values reports updated status.
 */
package achievement

import com.rentania.mpuzzle.android.user.RewardValue
import java.io.File
import java.util.Calendar

data class Achievement(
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
    val params: Map<AchievementKey, Any> = HashMap(),
    val isUnique: Boolean,
    val startDate: Calendar?,
    val endDate: Calendar?
) {

    /**
     * Each param getter returns null both when the key is missing and when the stored value has a
     * different type; hasParam tells these cases apart.
     */
    fun getParamBoolean(param: AchievementKey): Boolean? =
        params[param].let { if (it is Boolean) it else null }

    fun getParamInt(param: AchievementKey): Int? =
        params[param].let { if (it is Int) it else null }

    fun getParamString(param: AchievementKey): String? =
        params[param].let { if (it is String) it else null }

    fun hasParam(param: AchievementKey) = params.containsKey(param)

    val achievementComplete: Boolean
        get() = currentLevelComplete && (level >= levelMax)

    val currentLevelComplete: Boolean
        get() = progress >= progressMax

    val currentLevelInProgress: Boolean
        get() = progress < progressMax

    val haveAnyProgress: Boolean
        get() = currentLevelInProgress && progress > 0

    val haveNoProgress: Boolean
        get() = currentLevelInProgress && progress == 0

    val haveNotShownProgress: Boolean
        get() = currentLevelInProgress && progressShown < progress

    /**
     * True when the current level is full but levels remain. For example, progress 5 of 5 at level
     * 2 of 3 gives true, while level 3 of 3 gives false.
     */
    val haveReward: Boolean
        get() = currentLevelComplete && !achievementComplete
}
