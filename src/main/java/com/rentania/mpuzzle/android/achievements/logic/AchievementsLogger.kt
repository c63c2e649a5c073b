/*
 * Logging contract for achievement code: formatted messages and throwable reports.
 */
package com.rentania.mpuzzle.android.achievements.logic

interface AchievementsLogger {
    fun log(message: String, vararg args: Any)
    fun log(t: Throwable)
}
