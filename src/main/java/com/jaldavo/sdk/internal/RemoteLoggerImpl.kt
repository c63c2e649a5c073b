/*
 * Writes log lines to rotating files in a "remotelogs" folder under the app's files directory,
 * through a named java.util.logging logger. configure must run first: it sets the level, builds
 * the file handler with its formatter, attaches the handler and marks the logger created. Calls to
 * configure after that do nothing. start opens the handler, so it also needs configure first.
 * Writes happen only while setEnabled(true) holds and after configure, and each one is queued on a
 * coroutine.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import java.util.logging.SimpleFormatter
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

internal class RemoteLoggerImpl(
    private val appContext: Context,
    private val coroutineScope: CoroutineScope
) : Logger9 {

    companion object {
        private const val LOGGER_NAME = "RemoteLogger"
        private const val DEFAULT_FILENAME = "log.txt"
    }

    private fun logDirectory(): File {
        return File(appContext.filesDir, "remotelogs").apply {
            if( !exists() ) {
                mkdir()
            }
        }
    }

    private var created: Boolean = false
    private var active: Boolean = false
    private var fileHandler: RotatingFileHandler? = null
    private var logLevel: LogLevel? = null
    private var logger: Logger? = null

    /**
     * A null level before configure enables nothing; with base level ERROR, only ERROR passes.
     */
    private fun isLevelEnabled(level: LogLevel): Boolean {
        return logLevel?.let { baseLevel ->
            return when(baseLevel) {
                LogLevel.ERROR -> level == LogLevel.ERROR
            }
        } ?: false
    }

    private fun writeToFile(level: LogLevel, data: String) {
        // Active and created are checked on the caller's thread, and the level inside the
        // coroutine. The logger!! holds because created is set only after configure assigns the
        // logger.
        if (isActive() && isCreated()) {
            coroutineScope.launch(DefaultConfigs.fallbackDefault) {
                val javaLevel: Level = when(level) {
                    LogLevel.ERROR -> Level.SEVERE
                }
                if (isLevelEnabled(level)) {
                    currentLogger()!!.log(javaLevel, data)
                }
            }
        }
    }

    override fun log(level: LogLevel, tag: String, msg: String) {
        if (isActive()) {
            // Joins tag and message with one space, so "Net" and "timeout" become "Net timeout".
            val data = String.format("%s %s", tag, msg)
            writeToFile(level, data)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        active = enabled
    }

    override fun logThrowable(level: LogLevel, tag: String, throwable: Throwable) {
        if (isActive()) {
            val msg: String = ThrowableFormatter.describe(throwable)
            log(level, tag, msg)
        }
    }

    override fun getLogFiles(): List<File> {
        // Closes the handler's writer before it lists the files. Before configure it returns an
        // empty list.
        return if (isCreated()) {
            fileHandler!!.closeWriter()
            fileHandler!!.getLogFiles()
        } else emptyList()
    }

    override fun configure(currentLogLevel: LogLevel, logFileSizeBytes: Long, maxFiles: Int) {
        // Only the first call takes effect, so the shared named logger gets one handler from this
        // instance.
        if (isCreated()) return

        logLevel = currentLogLevel

        // Timestamps give day, month, two-digit year, then time with unpadded milliseconds, in an
        // English locale.
        val dateFormat = SimpleDateFormat("dd.MM.yy HH:mm:ss.S", Locale.ENGLISH)
        val formatter = RecordFormatter(dateFormat)

        val logFile = File(logDirectory(), DEFAULT_FILENAME)
        fileHandler = RotatingFileHandler(logFile, logFileSizeBytes, maxFiles, true)
        fileHandler!!.setFormatter(formatter)
        logger = java.util.logging.Logger.getLogger(LOGGER_NAME)
        logger!!.addHandler(fileHandler)
        setCreated(true)
    }

    override fun logMessage(level: LogLevel, msg: String) {
        if (isActive()) {
            writeToFile(level, msg)
        }
    }

    fun currentLogger(): Logger? {
        return logger
    }

    override fun isActive(): Boolean {
        return active
    }

    override fun isCreated(): Boolean {
        return created
    }

    fun setCreated(value: Boolean) {
        created = value
    }

    override fun start() {
        // Throws a NullPointerException if called before configure, since fileHandler is still
        // null.
        fileHandler!!.open()
    }

    private class RecordFormatter(private val dateFormat: SimpleDateFormat) : SimpleFormatter() {

        override fun format(record: LogRecord): String {
            // Each record becomes the timestamp, a space, the raw message and a newline.
            // getMessage does not substitute parameters.
            return dateFormat.format(Date(record.millis)) + " " + record.getMessage() + "\n"
        }
    }
}
