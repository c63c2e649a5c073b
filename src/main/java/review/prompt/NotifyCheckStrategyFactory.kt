/*
 * Maps a marketing notification type to the check strategy that decides it.
 */
package review.prompt

import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType

interface NotifyCheckStrategyFactory {
    fun createCheckStrategy(type: MarketingNotificationType): NotifyCheckStrategy
}
