/*
 * Writes leveled log lines to rotating files under the app's remotelogs directory through a
 * java.util.logging Logger. createLogger sets the level and attaches a RotatingFileHandler, start
 * opens the file, and isActive must be set true or every log call is dropped. Each log overload
 * reaches writeToFile, which writes at SEVERE on an IO coroutine; stopAndGetLogs closes the
 * handler and lists the files.
 */
package com.evrito.feature.remotelogger

import android.content.Context
import com.rentania.utils.ThrowableFormatter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import java.util.logging.SimpleFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoteLoggerImpl(
        val appContext: Context,
        private val coroutineScope: CoroutineScope
) :
    RemoteLogger {

    var fileHandler: RotatingFileHandler? = null
    var logger: Logger? = null
    override var isCreated: Boolean = false

    override var isActive: Boolean = false

    var currentLogLevel: LogLevel2? = null


    class LogLineFormatter(private val format: SimpleDateFormat) : SimpleFormatter() {
        override fun format(record: LogRecord): String {
            // SimpleDateFormat is not thread-safe, so formatting synchronizes on the shared
            // instance.
            return synchronized(format) { format.format(Date(record.millis)) } + " " + record.message + "\n"
        }
    }

    private fun logDirectory(): File {
        val dir = File(appContext.filesDir, "remotelogs")
        if (!dir.exists()) {
            dir.mkdir()
        }

        return dir
    }

    private fun isLoggableAt(selectedLevel: LogLevel2?): Boolean {
        // Until createLogger sets a level, nothing is loggable.
        val currentLevel = currentLogLevel ?: return false
        return when (currentLevel) {
            LogLevel2.ERROR -> selectedLevel == LogLevel2.ERROR
        }
    }

    private fun writeToFile(logLevel: LogLevel2, data: String) {
        // Checked before launching; the coroutine's logger!! relies on isCreated, since
        // createLogger assigns logger before setting it.
        if (!isActive || !isCreated) return

        coroutineScope.launch(Dispatchers.IO) {
            when (logLevel) {
                LogLevel2.ERROR -> {
                    if (isLoggableAt(logLevel)) {
                        logger!!.log(Level.SEVERE, data)
                    }
                }
            }
        }
    }

    override fun createLogger(currentLogLevel: LogLevel2, logFileSizeBytes: Long, maxFiles: Int) {
        // Repeat calls are ignored, so the first level, size and file count stay in effect.
        if (isCreated) return

        this.currentLogLevel = currentLogLevel

        val df = SimpleDateFormat("dd.MM.yy HH:mm:ss.S", Locale.ENGLISH)
        val formatter = LogLineFormatter(df)

        val pathname = File(logDirectory(), "log.txt")
        // The true flag makes start append to an existing log.txt rather than truncate it.
        fileHandler = RotatingFileHandler(pathname, logFileSizeBytes, maxFiles, true)

        fileHandler!!.formatter = formatter

        logger = Logger.getLogger(TAG)
        logger!!.addHandler(fileHandler!!)

        isCreated = true
    }

    override fun log(level: LogLevel2, tag: String, throwable: Throwable) {
        if (!isActive) return

        log(level, tag, with(ThrowableFormatter) { throwable.toFormattedString() })
    }

    override fun log(level: LogLevel2, tag: String, msg: String) {
        if (!isActive) return

        val data = String.format("%s %s", tag, msg)
        writeToFile(level, data)
    }

    override fun log(level: LogLevel2, msg: String) {
        if (!isActive) return

        writeToFile(level, msg)
    }

    override fun start() {
        // Needs createLogger first; before that fileHandler is null and this throws.
        fileHandler!!.start()
    }

    override fun stopAndGetLogs(): List<File> {
        if (isCreated) {
            fileHandler!!.stop()
            // Lists log.txt, then log.txt.1 up to log.txt.maxFiles, keeping only files that exist.
            return fileHandler!!.logFiles
        }

        return emptyList()
    }

    companion object {
        private const val TAG = "RemoteLogger"
    }
}
