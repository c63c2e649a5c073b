/*
 * Returns true only for Size2.Original and false for every other Size2.
 */
package com.jaldavo.sdk.internal

internal fun Size2.isOriginal(): Boolean = when (this) {
    Size2.Original -> true
    else -> false
}
