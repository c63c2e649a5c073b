/*
 * Models a header parameter name/value pair whose equality ignores letter case and the escapeValue
 * flag.
 */
package com.jaldavo.sdk.internal

class HeaderValueParam(val name: String, val value: String, private val escapeValue: Boolean) {

    constructor(name: String, value: String) : this(name, value, false)

    override fun equals(other: Any?): Boolean {
        return other is HeaderValueParam &&
            other.name.equals(name, ignoreCase = true) && other.value.equals(value, ignoreCase = true)
    }

    override fun hashCode(): Int {
        // Lowercasing both parts keeps the hash consistent with the case-insensitive equals.
        var result = name.lowercase().hashCode()
        result += 31 * result + value.lowercase().hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderValueParam(name=$name, value=$value, escapeValue=$escapeValue)"
    }
}
