/*
 * Wraps a string so that equals and hashCode ignore letter case, while toString returns the
 * original text unchanged.
 */
package com.jaldavo.sdk.internal

class CaseInsensitiveString(val content: String) {
    private val lowerHash: Int = content.lowercase().hashCode()

    override fun equals(other: Any?): Boolean {
        val o = other as? CaseInsensitiveString
        return o != null && o.content.equals(content, ignoreCase = true)
    }

    override fun hashCode(): Int = lowerHash

    override fun toString(): String = content
}
