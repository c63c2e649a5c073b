/*
 * Presents the keys of a BackingMap as a set view. Size, lookups, iteration, clear and removals go
 * straight to the map, so changes show in both. add and addAll always throw
 * UnsupportedOperationException.
 */
package com.jaldavo.sdk.internal

internal class KeySetView<K>(
    private val backing: BackingMap<K, *>
) : a1<K>() {
    override val size: Int get() = backing.size

    override fun add(element: K): Boolean = throw UnsupportedOperationException() // not allowed
    override fun addAll(elements: Collection<K>): Boolean =
        throw UnsupportedOperationException() // not allowed
    override fun clear() = backing.clear() // allowed
    override fun contains(element: K): Boolean = backing.containsKey(element)
    override fun isEmpty(): Boolean = backing.isEmpty()
    override fun iterator(): MutableIterator<K> = backing.keyIterator()
    override fun remove(element: K): Boolean = backing.removeKey(element)

    override fun removeAll(elements: Collection<K>): Boolean {
        // The backing map's modifiability is checked before the inherited implementation removes
        // any element.
        backing.ensureModifiable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<K>): Boolean {
        backing.ensureModifiable()
        return super.retainAll(elements)
    }
}
