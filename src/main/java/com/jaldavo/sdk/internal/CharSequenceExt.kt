/*
 * Reports blankness of the whole buffer through the ranged isBlank overload.
 */
package com.jaldavo.sdk.internal

fun TextBuffer.isBlank(): Boolean {
    return isBlank(0, length())
}
