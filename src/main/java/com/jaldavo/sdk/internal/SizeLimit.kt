/*
 * Contract for a size constraint: it tests a Size3 and reports whether the constraint is
 * unlimited.
 */
package com.jaldavo.sdk.internal

internal interface SizeLimit {
    fun accepts(size: Size3): Boolean
    val isUnlimited: Boolean
}
