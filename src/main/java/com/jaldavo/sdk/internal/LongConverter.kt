/*
 * Converts values to Long: numbers via toLong, which truncates fractions, and strings via
 * parseValue. Anything else gives null.
 */
package com.jaldavo.sdk.internal

class LongConverter : ValueConverter<Long>() {
    override fun fromAny(value: Any): Long? {
        return when (value) {
            is Number -> value.toLong()
            is String -> parseValue(value)
            else -> null
        }
    }

    override fun fromString(value: String): Long? {
        return try {
            value.toLong()
        } catch (e: Throwable) {
            null
        }
    }
}
