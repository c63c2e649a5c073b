/*
 * Builds a persistent list's bulk and search operations from indexOf, removeAt, removeIf and a
 * builder, and the changing operations return a PersistentList as their result.
 */
package com.jaldavo.sdk.internal

abstract class ImmutableListBase<E> : AbstractList<E>(), PersistentList<E> {
    override fun iterator(): Iterator<E> = listIterator()

    override fun listIterator(): ListIterator<E> = listIterator(0)

    override fun addAll(elements: Collection<E>): PersistentList<E> {
        return builder().run {
            addAll(elements)
            build()
        }
    }

    /**
     * Removes only the first occurrence; if the element is absent, the same instance is returned.
     */
    override fun remove(element: E): PersistentList<E> {
        val index = indexOf(element)
        return if (index != -1) {
            removeAt(index)
        } else {
            this
        }
    }

    /**
     * Drops every element found in the given collection, duplicates included.
     */
    override fun removeAll(elements: Collection<E>): PersistentList<E> = removeIf { it in elements }

    override fun contains(element: E): Boolean = indexOf(element) != -1

    /**
     * An empty collection always gives true.
     */
    override fun containsAll(elements: Collection<E>): Boolean = elements.all { it in this@ImmutableListBase }

    override fun subList(fromIndex: Int, toIndex: Int): SliceableList<E> = super<PersistentList>.subList(fromIndex, toIndex)
}
