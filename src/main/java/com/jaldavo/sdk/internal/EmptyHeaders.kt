/*
 * Singleton Headers with no entries, so every lookup yields an empty set or null.
 */
package com.jaldavo.sdk.internal

/**
 * An empty, read-only set of headers.
 */
@ApiMarker
internal object EmptyHeaders : Headers {
    /**
     * Reports case-insensitive matching, although no name can ever match.
     */
    override val caseInsensitiveName: Boolean
        get() = true

    override fun names(): Set<String> = emptySet()

    override fun entries(): Set<Map.Entry<String, List<String>>> = emptySet()

    /**
     * Returns null rather than an empty list for every name.
     */
    override fun getAll(name: String): List<String>? = null

    /**
     * Always renders as "Headers []".
     */
    override fun toString(): String = "Headers ${entries()}"
}
