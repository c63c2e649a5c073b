/*
 * Iterates a map whose nodes array keeps each key and its value in adjacent slots, and returns
 * each pair as a MapEntry tied to the parent iterator.
 */
package com.jaldavo.sdk.internal

internal class EntryIterator2<K, V>(
    private val parentIterator: ParentIteratorEntry<K, V>,
) : MapIteration<K, V, MutableMap.MutableEntry<K, V>>() {
    
    override fun next(): MutableMap.MutableEntry<K, V> {
        debugAssert(hasNextKey())
        
        // Each entry takes two slots: key, then value
        index += 2
        
        return MapEntry(
            parentIterator = parentIterator,
            key = nodes[index - 2] as K,
            value = nodes[index - 1] as V,
        )
    }
}
