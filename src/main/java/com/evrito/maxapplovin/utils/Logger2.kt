/*
 * Logging extensions on Loggable filter each call by a global threshold, build the message lazily,
 * add throwable details and write through Log.println. Each call compares its Android priority
 * against logLevel.androidLevel and returns before running the message block when the priority is
 * lower, so filtered calls never build their text. When a throwable is given, the block text, the
 * throwable message and the stack trace go on separate lines. Every written line carries the
 * calling thread's name. logAndThrowE logs at error priority when allowed and then rethrows.
 */
package com.evrito.maxapplovin.utils

import android.util.Log
import kotlin.reflect.KFunction3

/**
 * Global threshold read by every call; setting it to OffLogs silences all calls, because no
 * Android priority reaches Integer.MAX_VALUE.
 */
var logLevel: LogLevel2 = LogLevel2.Debug

/**
 * Bound reference to Log.println(priority, tag, msg), whose Int result is the number of bytes
 * written; every function here writes through it.
 */
val logWriter: KFunction3<Int, String?, String, Int> = Log::println

/**
 * Logs at the given LogLevel2; for example, with logLevel Warning (5), an Info (4) call returns
 * before block runs, while an Error (6) call is written.
 */
inline fun Loggable.log(
    level: LogLevel2,
    throwable: Throwable? = null,
    block: () -> String
) {
    val priority = level.androidLevel
    if (priority < logLevel.androidLevel) return

    val thread = Thread.currentThread().name
    // The block runs only after the threshold check, so costly message building is skipped for
    // filtered levels.
    val result = block()
    val message = if (throwable == null) {
        result
    } else {
        // Each non-empty part ends with a newline before the trace; block "load failed" with
        // exception message "timeout" gives "load failed\ntimeout\n" followed by the stack trace.
        buildString {
            if (result.isNotEmpty()) {
                append(result)
                appendLine()
            }
            if (!throwable.message.isNullOrEmpty()) {
                append(throwable.message)
                appendLine()
            }
            append(android.util.Log.getStackTraceString(throwable))
        }
    }
    // Falls back to INFO when the tag is not loggable at the requested priority
    val priorityNaan =
        if (android.util.Log.isLoggable(tag, priority)) priority else android.util.Log.INFO
    // Output looks like " [THR: main] load failed", with the leading space on every line.
    logWriter.invoke(priorityNaan, tag, " [THR: $thread] $message")
}

/**
 * Same steps as the LogLevel2 overload, but it takes a raw Android priority; Log.VERBOSE (2) sits
 * below Debug (3), the lowest threshold, so VERBOSE calls are always filtered.
 */
inline fun Loggable.log(
    level: Int,
    throwable: Throwable? = null,
    block: () -> String
) {
    val priority = level
    if (priority < logLevel.androidLevel) return

    val thread = Thread.currentThread().name
    val result = block()
    val message = if (throwable == null) {
        result
    } else {
        buildString {
            if (result.isNotEmpty()) {
                append(result)
                appendLine()
            }
            if (!throwable.message.isNullOrEmpty()) {
                append(throwable.message)
                appendLine()
            }
            append(android.util.Log.getStackTraceString(throwable))
        }
    }
    val priorityNaan =
        if (android.util.Log.isLoggable(tag, priority)) priority else android.util.Log.INFO
    logWriter(priorityNaan, tag, " [THR: $thread] $message")
}

/**
 * The Nothing return type lets callers use it where a value is expected, as in val x = y ?:
 * logAndThrowE(e).
 */
@Throws(Throwable::class)
inline fun Loggable.logAndThrowE(throwable: Throwable, block: () -> String = { "" }): Nothing {
    val priority = LogLevel2.Error.androidLevel
    if (priority >= logLevel.androidLevel) {
        val thread = Thread.currentThread().name
        val result = block()
        // The throwable is required here, so the message always carries its details and stack
        // trace.
        val message = buildString {
            if (result.isNotEmpty()) {
                append(result)
                appendLine()
            }
            if (!throwable.message.isNullOrEmpty()) {
                append(throwable.message)
                appendLine()
            }
            append(android.util.Log.getStackTraceString(throwable))
        }
        val priorityNaan =
            if (android.util.Log.isLoggable(tag, priority)) priority else android.util.Log.INFO
        logWriter(priorityNaan, tag, " [THR: $thread] $message")
    }
    // Runs even when logLevel filters out errors, so changing the threshold never changes control
    // flow.
    throw throwable
}

/**
 * Debug (3) passes only when logLevel is Debug; with the default block and no throwable, only the
 * thread prefix is written.
 */
inline fun Loggable.logD(throwable: Throwable? = null, block: () -> String = { "" }) {
    val priority = LogLevel2.Debug.androidLevel
    if (priority < logLevel.androidLevel) return

    val thread = Thread.currentThread().name
    val result = block()
    val message = if (throwable == null) {
        result
    } else {
        buildString {
            if (result.isNotEmpty()) {
                append(result)
                appendLine()
            }
            if (!throwable.message.isNullOrEmpty()) {
                append(throwable.message)
                appendLine()
            }
            append(android.util.Log.getStackTraceString(throwable))
        }
    }
    val priorityNaan =
        if (android.util.Log.isLoggable(tag, priority)) priority else android.util.Log.INFO
    logWriter.invoke(priorityNaan, tag, " [THR: $thread] $message")
}

/**
 * Error (6) passes for every threshold except OffLogs.
 */
inline fun Loggable.logE(throwable: Throwable? = null, block: () -> String = { "" }) {
    val priority = LogLevel2.Error.androidLevel
    if (priority < logLevel.androidLevel) return

    val thread = Thread.currentThread().name
    val result = block()
    val message = if (throwable == null) {
        result
    } else {
        buildString {
            if (result.isNotEmpty()) {
                append(result)
                appendLine()
            }
            if (!throwable.message.isNullOrEmpty()) {
                append(throwable.message)
                appendLine()
            }
            append(android.util.Log.getStackTraceString(throwable))
        }
    }
    val priorityNaan =
        if (android.util.Log.isLoggable(tag, priority)) priority else android.util.Log.INFO
    logWriter.invoke(priorityNaan, tag, " [THR: $thread] $message")
}

/**
 * Info (4) passes for the Debug and Info thresholds; a Warning threshold (5) hides it, even though
 * Warning is declared before Info in LogLevel2.
 */
inline fun Loggable.logI(throwable: Throwable? = null, block: () -> String = { "" }) {
    val priority = LogLevel2.Info.androidLevel
    if (priority < logLevel.androidLevel) return

    val thread = Thread.currentThread().name
    val result = block()
    val message = if (throwable == null) {
        result
    } else {
        buildString {
            if (result.isNotEmpty()) {
                append(result)
                appendLine()
            }
            if (!throwable.message.isNullOrEmpty()) {
                append(throwable.message)
                appendLine()
            }
            append(android.util.Log.getStackTraceString(throwable))
        }
    }
    val priorityNaan =
        if (android.util.Log.isLoggable(tag, priority)) priority else android.util.Log.INFO
    logWriter.invoke(priorityNaan, tag, " [THR: $thread] $message")
}

/**
 * Warning (5) passes for the Debug, Info and Warning thresholds.
 */
inline fun Loggable.logW(throwable: Throwable? = null, block: () -> String = { "" }) {
    val priority = LogLevel2.Warning.androidLevel
    if (priority < logLevel.androidLevel) return

    val thread = Thread.currentThread().name
    val result = block()
    val message = if (throwable == null) {
        result
    } else {
        buildString {
            if (result.isNotEmpty()) {
                append(result)
                appendLine()
            }
            if (!throwable.message.isNullOrEmpty()) {
                append(throwable.message)
                appendLine()
            }
            append(android.util.Log.getStackTraceString(throwable))
        }
    }
    val priorityNaan =
        if (android.util.Log.isLoggable(tag, priority)) priority else android.util.Log.INFO
    // If isLoggable is false for this tag at WARN, the line is written at INFO instead of being
    // dropped.
    logWriter.invoke(priorityNaan, tag, " [THR: $thread] $message")
}
