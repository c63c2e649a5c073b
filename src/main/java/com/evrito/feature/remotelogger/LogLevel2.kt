/*
 * Maps code strings to log levels; fromCode returns null when no constant's code matches.
 */
package com.evrito.feature.remotelogger

enum class LogLevel2(val code: String) {
    ERROR("ERROR");

    companion object {
        fun fromCode(code: String): LogLevel2? {
            for (level in LogLevel2.values()) {
                if (level.code == code) return level
            }
            return null
        }
    }
}
