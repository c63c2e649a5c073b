/*
 * Callback for receiving new MraidScreenMetrics whenever they change.
 */
package com.jaldavo.sdk.internal

interface MraidScreenMetricsListener {
    fun onScreenMetricsChanged(mraidScreenMetrics: MraidScreenMetrics)
}
