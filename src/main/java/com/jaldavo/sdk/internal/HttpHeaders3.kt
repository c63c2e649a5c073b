/*
 * Headers built from a name-to-value-list map, printed as "Headers" followed by its entries.
 */
package com.jaldavo.sdk.internal

internal class HttpHeaders3(
    values: Map<String, List<String>>
) : AbstractHeaders(true, values), Headers {

    override fun toString(): String {
        return "Headers ${entries()}"
    }
}
