/*
 * Exposes a static switch that converts a chosen Level into an Android log priority number and
 * passes that number to the internal integration logger.
 */
package com.ogury.core

import android.util.Log
import com.ogury.core.internal.OguryIntegrationLogger

object OguryLog {
    @JvmStatic
    fun enable(level: Level) {
        OguryIntegrationLogger.setLevel(level.logPriority)
    }

    enum class Level {
        NONE {
            // Above every Android log priority, so nothing gets logged
            override val logPriority: Int = 999
        },
        DEBUG {
            override val logPriority: Int = Log.DEBUG
        },
        INFO {
            override val logPriority: Int = Log.INFO
        },
        ERROR {
            override val logPriority: Int = Log.ERROR
        }

        ;

        /**
         * Each constant overrides this with the number that enable forwards to setLevel.
         */
        abstract val logPriority: Int
    }
}
