/*
 * Declares a list whose add, remove, retain and clear operations return a MutableList so calls can
 * be chained, plus a builder that collects elements and then produces one.
 */
package collections

interface MutableList<E> : ReadOnlyCollection<E> {
    interface ListBuilder<E> : MutableCollection<E> {
        fun build(): MutableList<E>
    }

    fun builder(): MutableList.ListBuilder<E>

    fun add(element: E): MutableList<E>

    fun addAll(elements: Collection<E>): MutableList<E>

    fun remove(element: E): MutableList<E>

    fun removeAll(elements: Collection<E>): MutableList<E>

    fun removeAll(predicate: (E) -> Boolean): MutableList<E>

    fun retainAll(elements: Collection<E>): MutableList<E>

    fun clear(): MutableList<E>
}
