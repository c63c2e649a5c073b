/*
 * Serializer that decodes a set into a LinkedHashSet, so iteration keeps the decoded element
 * order.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal class LinkedHashSetSerializer<E>(eSerializer: KSerializer<E>) :
    CollectionSerializer2<E, Set<E>, LinkedHashSet<E>>(eSerializer) {

    override val descriptor: SerialDescriptor = SetSerialDescriptor(eSerializer.descriptor)

    override fun empty(): LinkedHashSet<E> {
        return LinkedHashSet()
    }

    override fun LinkedHashSet<E>.builderSize(): Int = size

    /**
     * Left empty because a LinkedHashSet grows on its own.
     */
    override fun LinkedHashSet<E>.checkCapacity(size: Int) {}

    /**
     * The index is ignored; adding a duplicate element leaves the set unchanged.
     */
    override fun LinkedHashSet<E>.insertElement(index: Int, element: E) {
        add(element)
    }

    override fun LinkedHashSet<E>.toResult(): Set<E> = this

    /**
     * An existing LinkedHashSet is reused as the builder, and any other set is copied.
     */
    override fun Set<E>.toBuilder(): LinkedHashSet<E> =
        if (this is LinkedHashSet<E>) this
        else LinkedHashSet(this)
}
