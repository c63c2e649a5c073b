/*
 * Comparison operators for filters, each holding its textual operator symbol.
 */
package com.jaldavo.sdk.internal

internal enum class FilterOperator(val value: String) {
    EQUAL("="),
    NOT_EQUAL("!="),
    LESS("<"),
    MORE(">"),
    GREATER_OR_EQUAL(">="),
    LESS_OR_EQUAL("<="),
    LIKE("LIKE")
}
