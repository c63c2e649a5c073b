package com.rentania.mpuzzle.android.events

import timber.log.Timber

/**
 * Writes the events manager's messages to the debug log.
 */
class EventsLoggerImpl : EventLogger {
    override fun log(message: String, vararg args: Any) {
        Timber.tag("Events").d(message, *args)
    }
}
