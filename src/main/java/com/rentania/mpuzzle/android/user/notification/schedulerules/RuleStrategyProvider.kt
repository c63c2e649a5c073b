/*
 * Maps a marketing notification type to a single nullable rule, or to a provider that yields a
 * list of rules.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType

interface RuleStrategyProvider {

    fun strategy(type: MarketingNotificationType): Rule?

    fun strategyComplex(type: MarketingNotificationType): ScheduleRuleProvider
}
