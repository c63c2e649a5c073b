/*
 * Declares one method that returns the current time as a Long value.
 */
package io.oblatec.internal.displaybanner

internal interface Clock {
    fun currentTimeMillis(): Long
}
