/*
 * Serializes a collection by writing its size and then each element through the element
 * serializer. Decoding hands every decoded element, with its index, to the subclass's
 * insertElement. Subclasses supply the descriptor and insertElement.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder

sealed class CollectionSerializer<Element, Collection, Builder : Any>(
    private val elementSerializer: KSerializer<Element>
) : CollectionSerializerBase<Element, Collection, Builder>() {

    abstract override val descriptor: SerialDescriptor

    /**
     * Used when the size is known up front, and decodes exactly size elements starting at
     * startIndex. For example, startIndex 2 with size 3 reads indices 2, 3 and 4, while a negative
     * size fails the require.
     */
    final override fun readAll(
        decoder: CompositeDecoder,
        builder: Builder,
        startIndex: Int,
        size: Int
    ) {
        require(size >= 0) { "Size must be known in advance when using READ_ALL" }
        for (index in 0 until size) {
            readElement(decoder, startIndex + index, builder, checkIndex = false)
        }
    }

    protected abstract fun insertElement(builder: Builder, index: Int, element: Element)

    /**
     * Ignores checkIndex, and inserts the decoded element at the same index it was decoded from.
     */
    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean
    ) {
        insertElement(
            builder,
            index,
            decoder.decodeSerializableElement(descriptor, index, elementSerializer)
        )
    }

    /**
     * The size from collectionSize goes to beginCollection and also bounds the loop, so the
     * iterator must yield at least that many elements or next() throws.
     */
    override fun serialize(encoder: Encoder, value: Collection) {
        val size = value.collectionSize()
        val composite = encoder.beginCollection(descriptor, size)
        val iterator = value.collectionIterator()
        for (index in 0 until size) {
            composite.encodeSerializableElement(
                descriptor,
                index,
                elementSerializer,
                iterator.next()
            )
        }
        // Closes the composite opened by beginCollection once all elements have been written.
        composite.endStructure(descriptor)
    }
}
