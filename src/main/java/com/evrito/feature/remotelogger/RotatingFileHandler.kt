package com.evrito.feature.remotelogger

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.logging.Handler
import java.util.logging.LogRecord

/**
 * Simple file logging handler that rotates
 * logs when they exceed a size limit.
 * <br></br><br></br>Rotated logs are stored in the same directory as the active log
 * with ".N" appended to the filename, where "N" is a number starting
 * from 1. A {@code maxFiles of 2 } will result in at most two rotated logs
 * being stored, named ".1" and ".2".
 */
class RotatingFileHandler(
    private val logFile: File,
    private val maxSizeBytes: Long = 1024 * 1024,
    private val maxFiles: Int,
    private val append: Boolean = true) : Handler() {

    private lateinit var writer: BufferedWriter
    private var running: Boolean = false

    /**
     * Shifts the rotated logs, moves the active log to ".1" and opens a new blank log file.
     */
    private fun rotateFiles() {
        try {
            // Close current log file
            writer.close()

            // Delete old files if they'll be out of bounds
            for (i in maxFiles downTo 1) {
                // Indices are walked downward so each rename target is already vacated. With
                // maxFiles=2, ".2" is deleted and then ".1" becomes ".2".
                val file = File(logFile.absolutePath + "." + i)
                if (file.exists()) {
                    if (i == maxFiles) {
                        file.delete() // the oldest rotated log is dropped
                    } else {
                        val newFile = File(logFile.absolutePath + "." + (i + 1))
                        file.renameTo(newFile)
                    }
                }
            }

            // Rotate the current file
            if (logFile.exists()) {
                // ".1" was just freed by the loop above.
                val newFile = File(logFile.absolutePath + ".1")
                logFile.renameTo(newFile)
            }

            // Create a new blank log file
            val writer = FileWriter(logFile, false)
            // The file is opened without append, so the active log always starts blank.
            this.writer = BufferedWriter(writer, 8192)

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun close() {
        stop()
    }

    override fun flush() {
        try {
            // running is only true once start() has assigned writer.
            if (running) writer.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    val logFiles: List<File>
        get() {
            val files = ArrayList<File>()

            if (logFile.exists()) {
                files.add(logFile)
            }

            // The active log is listed first, then ".1" to ".maxFiles", from newest to oldest.
            for (i in 1..maxFiles) {
                val file = File(logFile.absolutePath + "." + i)
                if (file.exists()) {
                    files.add(file)
                }
            }

            return files
        }

    @Synchronized
    override fun publish(record: LogRecord) {
        if (!isLoggable(record)) return
        if (!running) return

        try {

            val msg = formatter.format(record)

            writer.write(msg)
            writer.newLine()
            // Flushing each record keeps length() below accurate.
            writer.flush()

            // Size is checked after writing, so a file can exceed maxSizeBytes by one record.
            if (logFile.length() >= maxSizeBytes) {
                rotateFiles()
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun start() {
        try {
            val writer = FileWriter(logFile, append)
            this.writer = BufferedWriter(writer, 8192)
            // This is set only after the open succeeds, so a failed start leaves publish a no-op.
            running = true
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun stop() {
        running = false
        try {
            // close() may arrive before start() ever initialised writer.
            if (::writer.isInitialized) writer.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
