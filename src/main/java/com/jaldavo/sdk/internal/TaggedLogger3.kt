/*
 * Sends log messages to Logger18 and skips all output when Logger18 is disabled.
 */
package com.jaldavo.sdk.internal

internal class TaggedLogger3 : Logger8 {

    override fun logInfo(tag: Any?, messageProvider: () -> String) {
        // Info messages are written at warning level.
        logWarning(tag, messageProvider)
    }

    override fun logDebug(tag: Any?, messageProvider: () -> String) {
        // The check comes first, so messageProvider is never evaluated while logging is disabled.
        if (!Logger18.isEnabled) return
        if (tag != null)
            Logger18.debug(tag, messageProvider())
        else
            Logger18.debug(messageProvider())
    }

    override fun logWarning(tag: Any?, messageProvider: () -> String) {
        if (!Logger18.isEnabled) return
        // A null tag selects the untagged overload instead of passing null on.
        if (tag != null)
            Logger18.warning(tag, messageProvider())
        else
            Logger18.warning(messageProvider())
    }
}
