/*
 * Backs list serialization with an ArrayList builder: allocation, sizing, capacity and indexed
 * insertion all act on that ArrayList.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal class ListSerializer<E>(
    element: KSerializer<E>
) : CollectionSerializer2<E, List<E>, ArrayList<E>>(element) {
    override val descriptor: SerialDescriptor = dr(element.descriptor)
    override fun allocate(): ArrayList<E> = arrayListOf()
    override fun sizeOf(builder: ArrayList<E>): Int = builder.size
    override fun reserve(builder: ArrayList<E>, size: Int) { builder.ensureCapacity(size) }
    override fun insertAt(builder: ArrayList<E>, index: Int, element: E) { builder.add(index, element) }
    /**
     * An ArrayList argument becomes the builder itself, so insertions change that list; any other
     * list is copied first.
     */
    override fun toBuilder(list: List<E>): ArrayList<E> = if (list is ArrayList) list else ArrayList(list)
    /**
     * Returns the builder without copying.
     */
    override fun toList(builder: ArrayList<E>): List<E> = builder
}
