/*
 * Read-only collection of a PersistentHashMap's values; size and contains defer to the map, and
 * iteration walks it through NodeHashMap.
 */
package com.jaldavo.sdk.internal

class MapValuesView<K, V>(private val map: PersistentHashMap<K, V>) :
    AbstractCollection<V>(), MO1<V> {
    override val size: Int
        get() = map.size

    override fun contains(element: @UnsafeVariance V): Boolean {
        return map.containsValue(element)
    }

    override fun iterator(): Iterator<V> {
        return NodeHashMap(map.q())
    }
}
