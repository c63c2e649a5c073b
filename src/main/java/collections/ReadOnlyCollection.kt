/*
 * Marker interface that adds no members to Collection.
 */
package collections

interface ReadOnlyCollection<E> : Collection<E>
