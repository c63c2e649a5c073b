/*
 * Ignores the notification type: every call returns a new AlwaysRequiredCondition, so each check
 * reports required.
 */
package review.prompt

import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType

class NotifyCheckStrategyFactoryImpl : NotifyCheckStrategyFactory {
    override fun createCheckStrategy(type: MarketingNotificationType): AlwaysRequiredCondition {
        return AlwaysRequiredCondition()
    }
}
