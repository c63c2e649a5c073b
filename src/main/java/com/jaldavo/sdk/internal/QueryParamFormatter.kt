/*
 * Renders a key-value pair as "key" when the value is null, otherwise as "key=value".
 */
package com.jaldavo.sdk.internal

internal object QueryParamFormatter : (Pair<String, String?>) -> CharSequence {
    override fun invoke(it: Pair<String, String?>): CharSequence = with(it) {
        when (second) {
            null -> first
            else -> first + "=" + second
        }
    }
}
