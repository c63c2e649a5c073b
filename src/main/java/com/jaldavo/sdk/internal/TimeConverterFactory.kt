/*
 * Wraps a millisecond count as a MutableLongValue through createLongState.
 */
package com.jaldavo.sdk.internal

object TimeConverterFactory {
    @JvmStatic
    fun fromMillis(pMilliseconds: Long): MutableLongValue {
        return createLongState(pMilliseconds)
    }
}
