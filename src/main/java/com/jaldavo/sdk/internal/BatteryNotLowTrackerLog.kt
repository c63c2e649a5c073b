/*
 * Holds the log tag for the battery tracker, built through the prefix helper in Logger3.
 */
package com.jaldavo.sdk.internal

object BatteryNotLowTrackerLog {

    val TAG: String = Logger3.tagWithPrefix("BatteryNotLowTracker")
}
