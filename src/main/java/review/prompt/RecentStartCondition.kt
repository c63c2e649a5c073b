package review.prompt

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.utils.TimeUtils

class RecentStartCondition(
    private val appSettings: GameSettings
) : NotifyCheckStrategy {

    // Required only if the app was started within the last 14 days
    override suspend fun isRequired(): Boolean {
        val currentDay = TimeUtils.getDay(System.currentTimeMillis())
        val daysSinceLastStart = currentDay - appSettings.lastAppStartDay
        // For example, day 100 with last start 87 gives 13 < 14, so required; with last start 86
        // it is not.
        return daysSinceLastStart < 14
    }
}
