/*
 * Initializes the Amazon ad SDK as one ad network. Constructing it writes a creation log line.
 * initialize() logs the app ID, registers the app with AdRegistration, declares MRAID versions 1.0
 * to 3.0 as supported and sets a custom MRAID policy. Both log lines use the same gate: they are
 * skipped below minLogLevel, and they are written at INFO when Log.isLoggable rejects Debug for
 * the tag.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.util.Log
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.MRAIDPolicy

internal class AmazonPublisher(
    private val context: Context,
    private val appId: String,
) : NetworkInitializer {

    init {
        val priority = LogLevel.Debug.priority
        // Debug messages are dropped entirely when the configured minimum level is above Debug.
        if (priority >= minLogLevel.priority) {
            val threadName = Thread.currentThread().name
            // Fall back to INFO when the tag is not loggable at the requested level
            val logPriority = if (!Log.isLoggable(LOG.tag, priority)) Log.INFO else priority
            logWriter(logPriority, LOG.tag, " [THR: $threadName] create AmazonPublisher (network)")
        }
    }

    override suspend fun initialize() {
        val priority = LogLevel.Debug.priority
        if (priority >= minLogLevel.priority) {
            val threadName = Thread.currentThread().name
            val message = "initialize AmazonPublisher: app ID: $appId"
            val logPriority = if (!Log.isLoggable(LOG.tag, priority)) Log.INFO else priority
            logWriter(logPriority, LOG.tag, " [THR: $threadName] $message")
        }

        AdRegistration.getInstance(appId, context)
        AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
    }

    /**
     * The companion object supplies LOG.tag for both log calls.
     */
    companion object LOG : LogConfig.Tagged("[MAX]|[SDK]")
}
