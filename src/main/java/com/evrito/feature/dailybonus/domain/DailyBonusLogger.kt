/*
 * Logging contract with a formatted debug message and a throwable report.
 */
package com.evrito.feature.dailybonus.domain

interface DailyBonusLogger {
    fun log(message: String, vararg args: Any?)
    fun log(t: Throwable)
}
