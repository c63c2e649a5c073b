/*
 * Contract for building a value of type T from a PersistentMap.
 */
package com.jaldavo.sdk.internal

internal interface MapParser<T> {
    fun parse(map: PersistentMap): T
}
