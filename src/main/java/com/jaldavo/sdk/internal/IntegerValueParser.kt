/*
 * Converts a value to Int; Number values are truncated by toInt, strings go through parseValue,
 * and other types yield null.
 */
package com.jaldavo.sdk.internal

internal class IntegerValueParser : ValueConverter<Int>() {
    override fun convertValue(value: Any): Int? {
        return when (value) {
            is Number -> value.toInt()
            is String -> parseValue(value)
            else -> null
        }
    }
    
    override fun parseString(value: String): Int? {
        return try {
            Integer.parseInt(value)
        } catch (e: Throwable) {
            // Any parse failure becomes null.
            null
        }
    }
}
