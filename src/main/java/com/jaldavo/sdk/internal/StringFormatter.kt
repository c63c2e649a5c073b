/*
 * Single-method interface turning any number of arguments into a string, so lambdas fit.
 */
package com.jaldavo.sdk.internal

fun interface StringFormatter {
    fun format(vararg args: Any): String
}
