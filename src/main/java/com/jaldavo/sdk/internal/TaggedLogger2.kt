package com.jaldavo.sdk.internal

/**
 * A null subTag goes to the untagged functions, anything else to the tagged ones. messageBuilder
 * is only wrapped, never called here.
 */
internal class TaggedLogger2 : SubTagLogger {
    override fun logDebug(subTag: Any?, messageBuilder: () -> String) {
        if (subTag == null) {
            debugLog { messageBuilder() }
        } else {
            taggedDebugLog(subTag) { messageBuilder() }
        }
    }

    override fun logInfo(subTag: Any?, messageBuilder: () -> String) {
        if (subTag == null) {
            infoLog { messageBuilder() }
        } else {
            taggedInfoLog(subTag) { messageBuilder() }
        }
    }

    override fun logWarning(subTag: Any?, messageBuilder: () -> String) {
        if (subTag == null) {
            warningLog { messageBuilder() }
        } else {
            taggedWarningLog(subTag) { messageBuilder() }
        }
    }
}
