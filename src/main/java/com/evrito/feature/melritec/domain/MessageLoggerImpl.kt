package com.evrito.feature.melritec.domain

/**
 * Forwards each message unchanged to logging.Logger2.ErrorLogger.d.
 */
internal class MessageLoggerImpl: MessageLogger {
    override fun log(message: String) =
        logging.Logger2.ErrorLogger.d(message)
}
