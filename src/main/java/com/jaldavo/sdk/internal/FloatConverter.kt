/*
 * Converts values to Float: numbers convert directly, strings go through getOrFallback, anything
 * else is parsed from its text.
 */
package com.jaldavo.sdk.internal

class FloatConverter :
    ValueConverter<Float>() {
    override fun convert(value: Any): Float? {
        if (value is Int) return value.toFloat()
        if (value is Long) return value.toFloat()
        if (value is String) {
            return getOrFallback(value)
        }
        return parse(value.toString())
    }

    /**
     * Any exception while parsing, such as for "abc", yields null instead of propagating.
     */
    override fun parse(value: String): Float? {
        try {
            return value.toFloat()
        } catch (throwable: Throwable) {
            return null
        }
    }
}
