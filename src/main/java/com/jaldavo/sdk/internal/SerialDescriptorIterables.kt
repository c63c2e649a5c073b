/*
 * Lets callers walk a SerialDescriptor's element descriptors or element names with for-loops. Each
 * iterator() call builds a fresh iterator, so an iterable can be walked again, and each walk
 * visits indices from 0 upward; an empty descriptor yields nothing.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package com.jaldavo.sdk.internal

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

fun SerialDescriptor.getElementDescriptors(): Iterable<SerialDescriptor> {
    val descriptor = this
    return object : Iterable<SerialDescriptor> {
        override fun iterator(): Iterator<SerialDescriptor> {
            return ElementDescriptorIterator(descriptor)
        }
    }
}

private class ElementDescriptorIterator(private val descriptor: SerialDescriptor) : Iterator<SerialDescriptor> {
    /**
     * Counts down the elements still to visit, and next maps the count back to an ascending index.
     * With three elements, index 3, 2, 1 gives elements 0, 1, 2, and then hasNext is false.
     */
    private var index = descriptor.elementsCount

    override fun hasNext(): Boolean = index > 0

    override fun next(): SerialDescriptor = descriptor.getElementDescriptor(descriptor.elementsCount - index--)
}

fun SerialDescriptor.getElementNames(): Iterable<String> {
    val descriptor = this
    return object : Iterable<String> {
        override fun iterator(): Iterator<String> {
            return ElementNameIterator(descriptor)
        }
    }
}

private class ElementNameIterator(private val descriptor: SerialDescriptor) : Iterator<String> {
    private var index = descriptor.elementsCount

    override fun hasNext(): Boolean = index > 0

    override fun next(): String = descriptor.getElementName(descriptor.elementsCount - index--)
}
