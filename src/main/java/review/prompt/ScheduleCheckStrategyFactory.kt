/*
 * Maps a marketing notification type to a scheduling check strategy.
 */
package review.prompt

import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType

interface ScheduleCheckStrategyFactory {
    fun createCheckStrategy(type: MarketingNotificationType): NotifyCheckStrategy
}
