/*
 * Pairs each level with an Android priority; OffLogs, at Integer.MAX_VALUE, outranks every
 * priority.
 */
package com.evrito.maxapplovin.utils

enum class LogLevel2(val androidLevel: Int) {
    Debug(android.util.Log.DEBUG),
    Warning(android.util.Log.WARN),
    Info(android.util.Log.INFO),
    Error(android.util.Log.ERROR),
    OffLogs(Integer.MAX_VALUE)
}
