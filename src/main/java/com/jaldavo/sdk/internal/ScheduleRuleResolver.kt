/*
 * Resolves a schedule rule by returning the given Schedule unchanged.
 */
package com.jaldavo.sdk.internal

internal class ScheduleRuleResolver {

	fun resolveScheduleRule(inScheduleRule: Schedule): Schedule {
		return inScheduleRule
	}
}
