/*
 * Declares an equality check between two values and an optional three-way merge whose default
 * returns null for any input.
 */
package com.jaldavo.sdk.internal

interface ValueComparator<T> {

    fun areEqual(baseValue: T, actualValue: T): Boolean
    
    fun merge(previous: T, current: T, applied: T): T? = null

}
