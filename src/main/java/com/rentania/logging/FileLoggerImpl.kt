/*
 * Logs tagged text lines to rotating files in the app's files directory and packs them, with the
 * last puzzle save, into a zip for sharing. Each write is formatted into one string and handed to
 * a coroutine on the IO dispatcher, which fetches a lazily built java.util.logging Logger and logs
 * it at INFO. The Logger and its FileHandler are created once under a lock on first use, so
 * nothing touches disk until the first write. Constructing an instance also registers it as the
 * target of FileLogger.Tagged, replacing any earlier instance.
 */
package com.rentania.logging

import com.rentania.mpuzzle.android.game.utils.PuzzleSaveUtils
import com.rentania.utils.AppContext
import com.rentania.utils.ThrowableFormatter
import com.rentania.utils.ZipUtils
import org.andengine.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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

internal class FileLoggerImpl(
    private val coroutineScope: CoroutineScope
) : FileLogger {

    /**
     * Volatile so the unlocked first read in instance sees a Logger published by another thread.
     */
    @Volatile
    private var logger: Logger? = null
    private val lock = Any()

    init {
        FileLogger.Tagged.logger = this
    }

    private fun createFileHandler(): FileHandler {
        val format = SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.ENGLISH)
        val formatter: SimpleFormatter = FileLogFormatter(format)
        val path = File(getLogsDir(), LOG_FILE_PATTERN).absolutePath
        // The file pattern "%g.log" with a 10 MiB limit and 3 files rotates across 0.log, 1.log
        // and 2.log, and append mode keeps lines from earlier runs.
        val handler: FileHandler = FileHandler(
            path,
            MAX_FILE_SIZE,
            MAX_FILE_COUNT,
            true
        )
        handler.formatter = formatter
        return handler
    }

    /**
     * Double-checked locking ensures the FileHandler is added only once; if creating it throws
     * IOException this returns null, that message is lost, and the next call tries again.
     */
    private val instance: Logger?
        get() {
            var localLogger = logger
            if (localLogger == null) {
                synchronized(lock) {
                    localLogger = logger
                    if (localLogger == null) {
                        try {
                            localLogger = Logger.getLogger("FileLogger")
                            localLogger!!.addHandler(createFileHandler())
                            logger = localLogger
                        } catch (e: IOException) {
                            return null
                        }
                    }
                }
            }
            return localLogger
        }

    private fun getLogsDir(): File {
        // The legacy logs directory is removed whenever it still exists
        val oldLogsDir = File(AppContext.getInstance().appContext.filesDir, LOGCAT_DIR_NAME)
        if (oldLogsDir.exists()) {
            FileUtils.deleteDirectory(oldLogsDir)
        }
        val logsDir = File(AppContext.getInstance().appContext.filesDir, LOGS_DIR_NAME)
        if (!logsDir.exists()) {
            logsDir.mkdirs()
        }
        return logsDir
    }

    private fun writeToFile(data: String) {
        // Each line is logged in its own coroutine, so lines written close together from different
        // threads may reach the file in a different order.
        coroutineScope.launch(Dispatchers.IO) {
            instance?.log(Level.INFO, data)
        }
    }

    private fun getCacheLogsDir(): File {
        val dir = File(AppContext.getInstance().appContext.cacheDir, CACHE_LOGS_DIR_NAME)
        dir.mkdirs()
        return dir
    }

    @Throws(IOException::class)
    override suspend fun createLogsZip() = withContext(Dispatchers.IO) {
        // The tar file is never written here; any stale copy is only deleted.
        val tarFile = File(getCacheLogsDir(), TAR_FILE_NAME)
        if (tarFile.exists()) tarFile.delete()

        val zipFile = File(getCacheLogsDir(), ZIP_FILE_NAME)
        if (zipFile.exists()) zipFile.delete()

        // The zip is created empty first; if the logs directory can't be listed or has no log
        // files, null is returned and that empty zip stays behind.
        if (!zipFile.createNewFile()) {
            throw IOException()
        }

        val files: MutableList<File> = getLogsDir().listFiles()
            ?.filter {
                // The match is on "log" without a dot, so "0.log" is included while the handler's
                // "0.log.lck" lock file is not.
                it.name.endsWith(LOG_FILE_EXTENSION)
            }?.toMutableList() ?: return@withContext null

        if (files.isEmpty()) {
            return@withContext null
        }

        // The last save is added only if it exists, so the zip may hold log files alone.
        val savedFileInTopLevelDirectory = PuzzleSaveUtils.getLastSaveFile()
        if (savedFileInTopLevelDirectory != null && savedFileInTopLevelDirectory.exists()) {
            files.add(savedFileInTopLevelDirectory)
        }

        ZipUtils.packToZip(
            files,
            zipFile
        )
        return@withContext zipFile
    }

    override suspend fun getTxtFile() = createLogsZip()

    override fun write(tag: String, format: String, vararg objs: Any?) {
        // String.format uses the default locale, so number formatting in messages follows the
        // device settings.
        write(tag, String.format(format, *objs))
    }

    override fun write(tag: String, throwable: Throwable) {
        write(tag, with(ThrowableFormatter) { throwable.toFormattedString() })
    }

    override fun write(tag: String, msg: String) {
        // Tag and message are joined by one space, e.g. tag "Net" and "timeout" give "Net
        // timeout".
        writeToFile(String.format("%s %s", tag, msg))
    }

    override fun write(msg: String) {
        writeToFile(msg)
    }

    private class FileLogFormatter internal constructor(private val dateFormat: SimpleDateFormat) :
        SimpleFormatter() {
        override fun format(record: LogRecord): String {
            // Each record becomes one line such as "03.04.24 14:05:09.7 Net timeout", where the
            // single S prints milliseconds without zero padding.
            return dateFormat.format(Date(record.millis)) + " " + record.message + "\n"
        }

    }

    companion object {

        private const val LOGS_DIR_NAME = "logs"
        private const val LOGCAT_DIR_NAME = "MagicPuzzlesLogs"
        private const val CACHE_LOGS_DIR_NAME = "log"
        private const val TAR_FILE_NAME = "MagicJigsawPuzzlesLogs.tar"
        private const val ZIP_FILE_NAME = "MagicJigsawPuzzlesLogs.zip"
        /**
         * 10 * 1024 * 1024 = 10485760 bytes per log file before rotation.
         */
        private const val MAX_FILE_SIZE = 10 * 1024 * 1024 // in bytes
        private const val MAX_FILE_COUNT = 3
        private const val DATE_FORMAT_PATTERN = "dd.MM.yy HH:mm:ss.S"
        private const val LOG_FILE_EXTENSION = "log"
        private const val LOG_FILE_PATTERN = "%g.$LOG_FILE_EXTENSION"

        /**
         * Public copy of the logs directory name, which is private.
         */
        val LOGS_DIR = LOGS_DIR_NAME
    }
}
