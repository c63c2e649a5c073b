/*
 * Logging contract. It starts the logger, writes level-tagged messages and throwables, exposes its
 * log files, and is configured by level, file size in bytes and file count.
 */
package com.jaldavo.sdk.internal

import java.io.File

interface Logger9 {
    fun start()

    fun log(level: LogLevel, tag: String, msg: String)
    fun logThrowable(level: LogLevel, tag: String, throwable: Throwable)

    val logFiles: List<File>

    val isCreated: Boolean
    val isActive: Boolean

    fun logMessage(level: LogLevel, msg: String)

    fun setEnabled(enabled: Boolean)

    fun configure(currentLogLevel: LogLevel, logFileSizeBytes: Long, maxFiles: Int)
}
