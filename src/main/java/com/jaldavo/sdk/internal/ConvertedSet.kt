/*
 * Presents a set of one element type as a mutable set of another type, storing nothing itself.
 * Reads and writes go straight to the delegate. Incoming elements are converted with convert, and
 * elements coming out (iteration, equals, toString) are converted with convertTo.
 */
package com.jaldavo.sdk.internal

/**
 * For add, contains and remove to agree, convert and convertTo should be inverses. If convert maps
 * two distinct values to the same delegate element, adding the second returns false.
 */
internal open class ConvertedSet<From, To>(
    private val delegate: MutableSet<From>,
    private val convertTo: (From) -> To,
    private val convert: (To) -> From
) : MutableSet<To> {

    // Read from the delegate on each access.
    override val size: Int get() = delegate.size

    override fun add(element: To): Boolean =
        delegate.add(convert(element))

    override fun addAll(elements: Collection<To>): Boolean =
        delegate.addAll(elements.toDelegate())

    override fun clear() = delegate.clear()

    override fun contains(element: To): Boolean =
        delegate.contains(convert(element))

    override fun containsAll(elements: Collection<To>): Boolean =
        delegate.containsAll(elements.toDelegate())

    /**
     * Compares contents after converting every delegate element, checking containment in both
     * directions, so the other set's element order and implementation don't matter.
     */
    override fun equals(other: Any?): Boolean = other is Set<*> && run {
        val converted = delegate.fromDelegate()
        other.containsAll(converted) && converted.containsAll(other)
    }

    override fun hashCode(): Int = delegate.hashCode()

    override fun isEmpty(): Boolean = delegate.isEmpty()

    /**
     * Converts lazily, one element per next() call. remove() deletes the current element from the
     * delegate itself.
     */
    override fun iterator(): MutableIterator<To> =
        object : MutableIterator<To> {
            private val iterator = delegate.iterator()

            override fun hasNext(): Boolean = iterator.hasNext()

            override fun next(): To = convertTo(iterator.next())

            override fun remove() {
                iterator.remove()
            }
        }

    override fun remove(element: To): Boolean =
        delegate.remove(convert(element))

    override fun removeAll(elements: Collection<To>): Boolean =
        delegate.removeAll(elements.toDelegate())

    override fun retainAll(elements: Collection<To>): Boolean =
        delegate.retainAll(elements.toDelegate())

    override fun toString(): String =
        delegate.fromDelegate().toString()

    /**
     * Open so subclasses can change bulk conversion. The mapped result is a list, so equal
     * converted elements are kept as duplicates.
     */
    open fun Collection<To>.toDelegate(): Collection<From> =
        map(convert)

    open fun Collection<From>.fromDelegate(): Collection<To> =
        map(convertTo)
}
