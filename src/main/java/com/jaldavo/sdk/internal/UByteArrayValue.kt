/*
 * Exposes a ByteArray as a Collection of UnsignedByte. Indexed get and set wrap or unwrap each
 * stored byte directly. Size and emptiness come from the array.
 */
package com.jaldavo.sdk.internal

@JvmInline
public value class UByteArrayValue(
    private val storage: ByteArray,
) : Collection<UnsignedByte> {

    public constructor(size: Int) : this(ByteArray(size))

    override val size: Int get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun contains(element: UnsignedByte): Boolean = storage.contains(element.value)

    /**
     * The cast to Collection<*> lets any element that is not an UnsignedByte yield false rather
     * than fail. An empty argument returns true.
     */
    override fun containsAll(elements: Collection<UnsignedByte>): Boolean =
        (elements as Collection<*>).all { it is UnsignedByte && storage.contains(it.value) }

    override fun iterator(): Iterator<UnsignedByte> = UByteArrayIterator(storage)

    public operator fun get(index: Int): UnsignedByte = UnsignedByte(storage[index])

    public operator fun set(index: Int, value: UnsignedByte) {
        storage[index] = value.value
    }

    override fun toString(): String = "UByteArray(storage=${storage.contentToString()})"

    private class UByteArrayIterator(private val array: ByteArray) : Iterator<UnsignedByte> {
        private var index = 0
        override fun hasNext(): Boolean = index < array.size
        override fun next(): UnsignedByte {
            // Past the end it throws with the index as the message. The index advances only after
            // a successful read.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return UnsignedByte(array[index++])
        }
    }

}
