/*
 * Defines two constants, JOIN and NEXT, that callers choose between as a chain action.
 */
package com.jaldavo.sdk.internal

public enum class ChainAction {
    JOIN,
    NEXT
}
