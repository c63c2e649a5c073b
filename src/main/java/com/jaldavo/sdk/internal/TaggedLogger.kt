/*
 * Wraps another logger, BidMachineLogger.logger by default, and forwards debug, info and warning
 * calls to it, replacing a null sub-tag with this logger's fixed tag.
 */
package com.jaldavo.sdk.internal

internal class TaggedLogger(
    private val tag: String,
    private val logger: Logger8 = BidMachineLogger.logger,
) : Logger8 {
    override fun logDebug(subTag: Any?, messageBuilder: () -> String) {
        logger.logDebug(subTag ?: this.tag, messageBuilder)
    }

    override fun logInfo(subTag: Any?, messageBuilder: () -> String) {
        logger.logInfo(subTag ?: this.tag, messageBuilder)
    }

    override fun logWarning(subTag: Any?, messageBuilder: () -> String) {
        logger.logWarning(subTag ?: this.tag, messageBuilder)
    }
}
