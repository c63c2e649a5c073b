/*
 * Logger contract: createLogger configures it, start begins output, log overloads write at a
 * level, stopAndGetLogs returns files.
 */
package com.evrito.feature.remotelogger

import java.io.File

interface RemoteLogger {
    var isCreated: Boolean
    var isActive: Boolean

    fun createLogger(currentLogLevel: LogLevel2, logFileSizeBytes: Long, maxFiles: Int)
    fun log(level: LogLevel2, msg: String)
    fun log(level: LogLevel2, tag: String, msg: String)
    fun log(level: LogLevel2, tag: String, throwable: Throwable)
    fun start()
    fun stopAndGetLogs(): List<File>
}
