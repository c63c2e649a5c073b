/*
 * Forwards each log message and its string arguments to Timber's debug level.
 */
package com.evrito.feature.offerssystem.domain.conversion

import timber.log.Timber

class ConversionLogger : BraneDorLogger {
    override fun log(message: String, vararg args: String) {
        Timber.d(message, *args)
    }
}
