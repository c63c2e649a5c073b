/*
 * Factories for maps keyed by Int. Both no-argument intObjectMapOf and emptyIntObjectMap return
 * one shared zero-capacity MutableIntMap, cast unchecked to the requested value type. The other
 * functions build a new map on each call.
 */
package com.jaldavo.sdk.internal

private val EMPTY_MAP = MutableIntMap<Any?>(0)

@Suppress("UNCHECKED_CAST")
fun <V> emptyIntObjectMap(): HashTable<V> {
    return EMPTY_MAP as HashTable<V>
}

@Suppress("UNCHECKED_CAST")
fun <V> intObjectMapOf(): HashTable<V> {
    return EMPTY_MAP as HashTable<V>
}

fun <V> createIntObjectMap(): MutableIntMap<V> {
    return MutableIntMap()
}

fun <V> intObjectMapOf(key1: Int, value1: V, key2: Int, value2: V, key3: Int, value3: V): MutableIntMap<V> {
    return MutableIntMap<V>().apply {
        set(key1, value1)
        set(key2, value2)
        set(key3, value3)
    }
}
