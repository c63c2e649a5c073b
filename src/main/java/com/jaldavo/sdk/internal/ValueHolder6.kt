/*
 * Holds a mutable StateRecord; resolveConflict returns null unless an implementation overrides it.
 */
package com.jaldavo.sdk.internal

interface ValueHolder6 {
    var value: StateRecord

    fun resolveConflict(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord? = null
}
