/*
 * Immutable insertion-ordered set that keeps a doubly linked chain inside a persistent hash map:
 * each element maps to a Transition2 holding its previous and next neighbours, while firstElement
 * and lastElement mark the chain ends. Each add or remove returns a new set, relinking only the
 * neighbours it touches, and iteration walks from firstElement through the map.
 */
package com.jaldavo.sdk.internal

class PersistentOrderedSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val map: PersistentHashMap<E, Transition2>
) : BasePersistentSet<E>(), PersistentElementSet<E> {

    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): PersistentElementSet<E> = when {
        // A duplicate returns this unchanged, so re-adding keeps the element's original position.
        map.containsKey(element) -> this
        isEmpty() -> PersistentOrderedSet(
            firstElement = element,
            lastElement = element,
            map = map.put(element, Transition2())
        )
        else -> {
            // Appending c to [a, b] relinks b's next to c and stores c with previous b; first
            // stays a.
            val oldLast = lastElement as E
            val oldLastNode = map[oldLast]!!
            PersistentOrderedSet(
                firstElement = firstElement,
                lastElement = element,
                map = map
                    .put(oldLast, oldLastNode.withNext(element))
                    .put(element, Transition2(oldLast))
            )
        }
    }

    override fun contains(element: E): Boolean = map.containsKey(element)

    override val size: Int
        get() {
            return map.size
        }

    override fun iterator(): Iterator<E> = PersistentSetIterator(firstElement, map)

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): PersistentElementSet<E> {
        val node = map.get(element) ?: return this

        var builder = map.remove(element)

        if (node.hasPrevious) {
            val previousNode = builder[node.previous as E]!!
            builder = builder.put(node.previous as E, previousNode.withNext(node.next))
        }
        if (node.hasNext) {
            val nextNode = builder[node.next as E]!!
            builder = builder.put(node.next as E, nextNode.withPrevious(node.previous))
        }

        // Removing b from [a, b, c] links a to c and c back to a; removing a, which has no
        // previous, makes its next the new first.
        return PersistentOrderedSet(
            firstElement = if (!node.hasPrevious) node.next else firstElement,
            lastElement = if (!node.hasNext) node.previous else lastElement,
            map = builder
        )
    }

    companion object {
        private val EMPTY: PersistentOrderedSet<Any?> =
            PersistentOrderedSet<Any?>(EndOfChain, EndOfChain, PersistentHashMap.emptyOf())

        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): PersistentElementSet<E> {
            return PersistentOrderedSet.EMPTY as PersistentOrderedSet<E>
        }
    }
}
