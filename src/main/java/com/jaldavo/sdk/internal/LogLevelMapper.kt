/*
 * Maps a java.util.logging record to an Android priority: above INFO, including SEVERE, gives
 * WARN; INFO gives INFO; anything lower gives DEBUG.
 */
package com.jaldavo.sdk.internal

import android.util.Log
import java.util.logging.Level
import java.util.logging.LogRecord

internal fun toAndroidPriority(record: LogRecord): Int = when {
    record.level.intValue() > Level.INFO.intValue() -> Log.WARN
    record.level.intValue() == Level.INFO.intValue() -> Log.INFO
    else -> Log.DEBUG
}
