/*
 * Rounds a Float up to an Int, for example 2.1f becomes 3.
 */
package com.jaldavo.sdk.internal

import kotlin.math.ceil

internal inline fun Float.ceilToInt(): Int {
    val rounded = Math.round(ceil(this))
    return rounded
}
