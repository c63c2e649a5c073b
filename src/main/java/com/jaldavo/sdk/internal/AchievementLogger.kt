/*
 * Forwards achievement log messages to AppLogger under an "Achievements" tag; errors go to
 * AppLogger and CrashReporter.
 */
package com.jaldavo.sdk.internal

class AchievementLogger : Logger23 {

    override fun log(message: String, vararg args: Any) {
        AppLogger.tag("Achievements").log(message, *args)
    }

    override fun logError(t: Throwable) {
        AppLogger.e(t)
        CrashReporter.recordError(t)
    }

    companion object
}
