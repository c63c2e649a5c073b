package com.evrito.feature.offerssystem.domain.conversion

import logging.Logger

/**
 * Forwards conversion messages to the debug logger, passing the arguments through unchanged.
 */
class ConversionLogger : BraneDorLogger {
    override fun log(message: String, vararg args: String) {
        Logger.d(message, *args)
    }
}
