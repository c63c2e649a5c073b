/*
 * Resolves schedule rules from two factories. A check strategy decides whether a type needs
 * scheduling, and a rule strategy provider builds the rules.
 */
package com.rentania.mpuzzle.android.user.notification

import review.prompt.ScheduleCheckStrategyFactory
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.schedulerules.RuleStrategyProvider
import com.rentania.mpuzzle.android.user.notification.schedulerules.ScheduleRule

internal class LocalNotificationScheduleInteractorImpl(
    private val scheduleCheckStrategyFactory: ScheduleCheckStrategyFactory,
    private val scheduleRuleStrategyFactory: RuleStrategyProvider
) : LocalNotificationScheduleInteractor {

    override suspend fun getScheduleRule(notificationType: MarketingNotificationType): ScheduleRule? {
        val checkStrategy = scheduleCheckStrategyFactory.createCheckStrategy(notificationType)
        // A check that is not required returns null before any rule strategy is looked up. A type
        // without a strategy also returns null, so null stands for either case.
        if (checkStrategy.isRequired().not()) {
            return null
        }
        val scheduleRuleStrategy = scheduleRuleStrategyFactory.strategy(notificationType) ?: return null
        return scheduleRuleStrategy.rule()
    }

    /**
     * Unlike getScheduleRule, this skips the required check. Null entries are dropped, and an
     * empty strategy gives an empty list.
     */
    override suspend fun getScheduleRules(notificationType: MarketingNotificationType): List<ScheduleRule> {
        return scheduleRuleStrategyFactory
            .strategyComplex(notificationType)
            .rules().orEmpty().filterNotNull()
    }
}
