/*
 * A mutable key view over a PersistentHashMapBuilder; size, membership, removal and clearing go
 * straight to the builder, so changes appear in the map.
 */
package com.jaldavo.sdk.internal

class BuilderKeySet<K, V>(private val builder: PersistentHashMapBuilder<K, V>) : AbstractKeySet<K>(), MutableSet<K> {

    override val size get() = builder.size

    override fun contains(element: K) = element in builder

    override fun iterator(): MutableIterator<K> {
        return PersistentMapBuilder(builder);
    }

    /**
     * Adding is refused because a key alone has no value to store.
     */
    override fun add(element: K) = throw UnsupportedOperationException()

    /**
     * The membership check lets the method return false for an absent key instead of reporting a
     * removal.
     */
    override fun remove(element: K): Boolean {
        if (element in builder) {
            builder.remove(element)
            return true
        }
        return false
    }

    override fun clear() {
        builder.clear()
    }
}
