package com.jaldavo.sdk.internal

import android.util.Log

/**
 * Levels of the app's loggers. priority is the matching android.util.Log priority; filters compare
 * it, not the declaration order. ERROR is the remote logger's level, the others are the ad
 * loggers'.
 */
enum class LogLevel(val priority: Int) {
    ERROR(Log.ERROR),
    Debug(Log.DEBUG),
    Info(Log.INFO),
    Warning(Log.WARN),
    Error(Log.ERROR);

    companion object {
        /**
         * The level of the given name, or null for an unknown name. Matching is case-sensitive.
         */
        @JvmStatic
        fun fromString(name: String?): LogLevel? = values().firstOrNull { it.name == name }
    }
}
