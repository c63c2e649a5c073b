package com.jaldavo.sdk.internal

/**
 * Order strategy whose request is always the empty string.
 */
internal class EmptyRequest : OrderStrategy {
    override fun getRequest(): String {
        return ""
    }
}
