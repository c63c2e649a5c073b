/*
 * Supplies the iteration and size hooks of CollectionSerializer for any Kotlin Collection by
 * delegating to its own iterator and size.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.KSerializer

internal abstract class CollectionSerializer2<E, C: Collection<E>, B>(
    element: KSerializer<E>
) : CollectionSerializer<E, C, B>(element) {

    override fun C.collectionIterator(): Iterator<E> = this.iterator()

    override fun C.collectionSize(): Int = this.size
}
