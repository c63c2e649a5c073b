package com.evrito.feature.melritec.domain

/**
 * Forwards each message unchanged to timber.log.Timber.d.
 */
internal class MessageLoggerImpl: MessageLogger {
    override fun log(message: String) =
        timber.log.Timber.d(message)
}
