/*
 * Iterates entries from a flat buffer holding each key followed by its value.
 */
package com.jaldavo.sdk.internal

internal class EntryIterator<K, V> : MapNode<K, V, Map.Entry<K, V>>() {
    override fun next(): Map.Entry<K, V> {
        runtimeAssert(hasNextKey())
        index += 2
        return MapEntry(buffer[index - 2] as K, buffer[index - 1] as V)
    }
}
