/*
 * Set that is also a ReadOnlyCollection, adding no members.
 */
package collections

interface ReadOnlySet<E> : Set<E>, ReadOnlyCollection<E>
