/*
 * Defines the logging contract: plain, tagged, formatted and error messages, plus suspending
 * access to the log file. TaggedLogger binds one tag so callers pass only the message.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.io.IOException

/**
 * 日志接口
 */
internal interface FileLogger {
    fun log(msg: String)

    /**
     * 带 tag 的日志，用于区分不同来源
     */
    fun logWithTag(tag: String, msg: String)

    /**
     * 格式化日志
     */
    fun logFormatted(tag: String, format: String, vararg objs: Any?)

    /**
     * 记录错误日志
     */
    fun logError(tag: String, throwable: Throwable)

    /**
     * 获取当前日志文件
     */
    @Throws(IOException::class)
    suspend fun getLogFile(): File?

    /**
     * 读取日志文件
     */
    suspend fun readLogFile(): File?

    /**
     * 带固定 tag 的日志记录器，简化调用
     */
    class TaggedLogger(
        private val tag: String,
        private val fileLogger: FileLogger,
    ) {
        fun log(msg: String) = fileLogger.logWithTag(tag, msg)
        // The spread operator forwards each argument separately; without it the whole array would
        // arrive as one format argument.
        fun logFormatted(format: String, vararg objs: Any?) = fileLogger.logFormatted(tag, format, *objs)
    }
}
