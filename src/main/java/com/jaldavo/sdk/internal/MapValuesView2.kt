/*
 * Live mutable view over a map builder's values: size, contains and clear go straight to the
 * builder, so clearing here empties the map, and add is refused because a value alone has no key.
 */
package com.jaldavo.sdk.internal

class MapValuesView2<K, V>(private val builder: PersistentHashMapBuilder<K, V>) :
    AbstractCollectionView<V>(), MutableCollection<V> {
    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override val size: Int
        get() = builder.size

    override fun clear() {
        builder.clear()
    }

    override fun contains(element: V): Boolean =
        builder.containsValue(element)

    override fun iterator(): MutableIterator<V> = PersistentHashMapBuilder2(builder)
}
