/*
 * Logging Handler that writes each formatted record as one line to a file and flushes after every
 * record. When the file reaches maxSizeBytes, numbered backups shift up, the oldest is deleted and
 * a fresh file starts. open must run before records are written. Before open and after
 * closeWriter, records are silently dropped. I/O errors are printed rather than thrown.
 */
package com.jaldavo.sdk.internal

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.logging.Handler
import java.util.logging.LogRecord

class RotatingFileHandler(private val logFile: File, private val maxSizeBytes: Long, private val maxFiles: Int, private val append: Boolean) :
    Handler() {

    private lateinit var writer: BufferedWriter
    /**
     * Guards every writer use, since writer stays uninitialized until open succeeds.
     */
    private var opened: Boolean = false

    private fun rotate() {
        try {
            writer.close()
            // Walks downward so each rename target is already free. With maxFiles 3, .3 is
            // deleted, .2 becomes .3, .1 becomes .2, and then the live file becomes .1.
            for (i in maxFiles downTo 1) {
                val rotatedFile = File("${logFile.absolutePath}.${i}")
                if (rotatedFile.exists()) {
                    if (i == maxFiles) {
                        rotatedFile.delete()
                    } else {
                        rotatedFile.renameTo(File("${logFile.absolutePath}.${i + 1}"))
                    }
                }
            }
            if (logFile.exists()) {
                logFile.renameTo(File("${logFile.absolutePath}.1"))
            }
            // Opened with append false, so the new live file starts empty.
            val fw = FileWriter(logFile, false)
            writer = BufferedWriter(fw, 8192)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Lists existing files in order: the live file first, then backups from newest (.1) to oldest.
     */
    fun getLogFiles(): List<File> {
        val files = ArrayList<File>()
        if (logFile.exists()) {
            files.add(logFile)
        }
        for (i in 1..maxFiles) {
            val rotatedFile = File("${logFile.absolutePath}.${i}")
            if (rotatedFile.exists()) {
                files.add(rotatedFile)
            }
        }
        return files
    }

    @Synchronized
    fun open() {
        try {
            val fw = FileWriter(logFile, append)
            writer = BufferedWriter(fw, 8192)
            opened = true
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun close() {
        closeWriter()
    }

    @Synchronized
    fun closeWriter() {
        opened = false
        try {
            // Allows close to be called even when open never ran or failed.
            if (this::writer.isInitialized) {
                writer.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @Synchronized
    override fun flush() {
        try {
            if (opened) {
                writer.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @Synchronized
    override fun publish(record: LogRecord) {
        if (!isLoggable(record) || !opened) {
            return
        }
        try {
            val line = formatter.format(record)
            writer.write(line)
            writer.newLine()
            // Flushing each record makes length() reflect the bytes written. The size check comes
            // after the write, so a file may exceed the limit by one record.
            writer.flush()
            if (logFile.length() >= maxSizeBytes) {
                rotate()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
