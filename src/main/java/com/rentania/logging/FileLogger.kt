package com.rentania.logging

import java.io.File
import java.io.IOException

interface FileLogger {

    suspend fun getTxtFile(): File?

    @Throws(IOException::class)
    suspend fun createLogsZip(): File?

    fun write(tag: String, format: String, vararg objs: Any?)

    fun write(tag: String, throwable: Throwable)

    fun write(tag: String, msg: String)

    fun write(msg: String)

    /**
     * Fixes one tag so callers pass only the message; each call forwards to the matching
     * FileLogger overload with that tag.
     */
    class TaggedLogger(
        private val tag: String,
        private val fileLogger: FileLogger
    ) {

        fun write(format: String, vararg objs: Any?) {
            fileLogger.write(tag, format, *objs)
        }

        fun write(throwable: Throwable) {
            fileLogger.write(tag, throwable)
        }

        fun write(msg: String) {
            fileLogger.write(tag, msg)
        }

    }

    /**
     * Tagged writer for code that is not injected (old singleton style): forwards to the app's
     * FileLogger once it has been created; lines written before that are dropped.
     */
    class Tagged(private val tag: String) {

        fun write(format: String, vararg objs: Any?) {
            logger?.write(tag, format, *objs)
        }

        fun write(throwable: Throwable) {
            logger?.write(tag, throwable)
        }

        fun write(msg: String) {
            logger?.write(tag, msg)
        }

        /** Writes msg followed by the iterator's items: "msg { a b } ". */
        fun writeIterator(msg: String, items: Iterator<*>) {
            val sb = StringBuilder(msg).append(" { ")
            items.forEach { sb.append(it).append(" ") }
            write(sb.append("} ").toString())
        }

        companion object {
            @Volatile
            @JvmStatic
            var logger: FileLogger? = null
        }
    }

}
