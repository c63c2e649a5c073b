/*
 * Builds a RecentStartCondition from the injected settings, whatever notification type is passed.
 */
package review.prompt

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType

class ScheduleCheckStrategyFactoryImpl(
    private val appSettings: GameSettings
) : ScheduleCheckStrategyFactory {

    /**
     * Each call creates a new condition. That condition reads the shared settings when it is
     * checked, not when it is created.
     */
    override fun createCheckStrategy(type: MarketingNotificationType): RecentStartCondition {
        return RecentStartCondition(appSettings)
    }
}
