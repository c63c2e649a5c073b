/*
 * Sends audio ad logs through Timber under the tag Audioad, as debug for formatted messages and as
 * error for throwables.
 */
package com.rentania.utils.audioad

class AudioAdLoggerImpl : AudioAdLogger {

    override fun log(message: String, vararg args: Any) {
        timber.log.Timber
            .tag("Audioad")
            .d(message, *args)
    }

    override fun logE(t: Throwable) {
        timber.log.Timber
            .tag("Audioad")
            .e(t)
    }
}
