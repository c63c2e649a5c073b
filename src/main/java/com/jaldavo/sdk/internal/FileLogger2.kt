/*
 * Writes log lines to a rotating set of files under the app's files directory through
 * java.util.logging, and packs them into a zip for export. Each log method leads to writeToFile,
 * which launches the write on a background coroutine in the injected scope, so callers don't wait
 * for disk I/O. The Logger and its FileHandler are created lazily, only once, and creation is
 * tried again on later writes if opening the file failed. readLogFile rebuilds the zip in the
 * cache directory from the log files, plus the last puzzle save file if it exists.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.FileHandler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import java.util.logging.SimpleFormatter
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.utils.PuzzleSaveUtils

class FileLogger2(
    private val coroutineScope: CoroutineScope
) : FileLogger {

    private val lock = Any()

    @Volatile
    private var logger: Logger? = null

    override fun log(msg: String) {
        writeToFile(msg)
    }

    @Throws(IOException::class)
    override suspend fun readLogFile(): File? = withContext(CoroutineDispatchers.background) {
        val logFolder = ensureCacheLogDir()
        val logFile = logFolder.resolve(TAR_FILE_NAME)
        if (logFile.exists()) {
            logFile.delete()
        }
        val zipFile = logFolder.resolve(ZIP_FILE_NAME)
        if (zipFile.exists()) {
            zipFile.delete()
        }
        if (!zipFile.createNewFile()) {
            throw IOException()
        }
        val files = ensureLogsDir().listFiles()?.toList()
            ?.filter { it.name.contains(LOG_EXTENSION) }
            ?.toMutableList() ?: return@withContext null

        if (files.isEmpty()) return@withContext null

        PuzzleSaveUtils.getLastSaveFile()?.let {
            if (it.exists()) {
                files.add(it)
            }
        }
        ZipArchiver.zipFiles(files, zipFile)
        zipFile
    }

    companion object {
        private const val DIR_NAME = "logs"
        private const val LEGACY_DIR_NAME = "MagicPuzzlesLogs"
        private const val CACHE_DIR_NAME = "log"
        private const val TAR_FILE_NAME = "MagicJigsawPuzzlesLogs.tar"
        private const val ZIP_FILE_NAME = "MagicJigsawPuzzlesLogs.zip"
        /**
         * FileHandler replaces %g with the generation number, which gives 0.log, 1.log and 2.log
         * when FILE_COUNT is 3.
         */
        private const val FILE_PATTERN = "%g.log"
        private const val LOG_EXTENSION = "log"
        private const val FILE_COUNT = 3
        /**
         * 10 * 1024 * 1024 = 10485760 bytes per file, so three generations hold about 30 MiB at
         * most.
         */
        private const val MAX_FILE_SIZE = 10 * 1024 * 1024
        private const val DATE_PATTERN = "dd.MM.yy HH:mm:ss.S"

        fun getLogsDirName(): String = DIR_NAME
    }

    override fun logError(tag: String, throwable: Throwable) {
        logWithTag(tag, ThrowableFormatter.format(throwable))
    }

    override suspend fun getLogFile(): File? {
        return readLogFile()
    }

    override fun logWithTag(tag: String, msg: String) {
        val formattedMessage = String.format("%s %s", tag, msg)
        writeToFile(formattedMessage)
    }

    override fun logFormatted(tag: String, format: String, vararg objs: Any?) {
        val formattedMessage = String.format(format, *objs)
        logWithTag(tag, formattedMessage)
    }

    private fun createFileHandler(): FileHandler {
        val dateFormat = SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH)
        val formatter = LogFormatter(dateFormat)
        val logDir = ensureLogsDir()
        val filePattern = File(logDir, FILE_PATTERN).absolutePath

        // Append mode keeps earlier content across restarts; once a file reaches MAX_FILE_SIZE,
        // the handler rotates through the FILE_COUNT generations.
        return FileHandler(filePattern, MAX_FILE_SIZE, FILE_COUNT, true).apply {
            this.formatter = formatter
        }
    }

    // Lazily creates the logger; null if the log file cannot be opened
    private fun getOrCreateLogger(): Logger? {
        // The volatile read avoids the lock once the logger is set, and the second check inside
        // the lock stops two threads from each adding a handler. On IOException nothing is cached,
        // so the next write tries again.
        return logger ?: synchronized(lock) {
            logger ?: try {
                Logger.getLogger("FileLogger").apply {
                    addHandler(createFileHandler())
                    logger = this
                }
            } catch (e: IOException) {
                null
            }
        }
    }

    private fun ensureLogsDir(): File {
        // The directory with the old name is removed on each call, before the current directory is
        // created if needed.
        val legacyDir = File(AppContextHolder.getInstance().getContext().filesDir, LEGACY_DIR_NAME)
        if (legacyDir.exists()) legacyDir.deleteDirectory()
        val logDir = File(AppContextHolder.getInstance().getContext().filesDir, DIR_NAME)
        if (!logDir.exists()) logDir.mkdirs()

        return logDir
    }

    private fun writeToFile(data: String) {
        coroutineScope.launch(CoroutineDispatchers.background) {
            getOrCreateLogger()?.log(Level.INFO, data)
        }
    }

    private fun ensureCacheLogDir(): File {
        val cacheFile = File(AppContextHolder.getInstance().getContext().cacheDir, CACHE_DIR_NAME)
        cacheFile.mkdirs()
        return cacheFile
    }

    private class LogFormatter(private val format: SimpleDateFormat) : SimpleFormatter() {
        override fun format(record: LogRecord): String {
            // Each record becomes its timestamp in DATE_PATTERN, a space, the message and a
            // newline; the level and source are left out.
            return "${format.format(Date(record.millis))} ${record.message}\n"
        }
    }
}
