package com.jaldavo.sdk.internal

/**
 * Factory of notification schedule rules
 */
interface RuleFactory {
    /**
     * Create an ActiveUserRule for the given notification type
     */
    fun createRule(type: NotificationType): ActiveUserRule?
}
