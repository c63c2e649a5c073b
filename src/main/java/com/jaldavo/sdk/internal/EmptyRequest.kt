/*
 * An OrderStrategy whose request getter always returns an empty string.
 */
package com.jaldavo.sdk.internal

import strategies.OrderStrategy

internal class EmptyRequest : OrderStrategy {
    override val request: String
        get() = ""
}
