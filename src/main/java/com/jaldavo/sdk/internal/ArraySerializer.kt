/*
 * Serializes arrays through their iterator and size, and builds them back up in an ArrayList.
 * kClass turns that list into a typed array. The remaining members are the builder and array hooks
 * that CollectionSerializer calls.
 */
package com.jaldavo.sdk.internal

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * [KSerializer] for arrays of reference type elements.
 */
public class ArraySerializer<ElementKlass : Any, Element : ElementKlass>(
    private val kClass: KClass<ElementKlass>,
    eSerializer: KSerializer<Element>
) : CollectionSerializer<Element, Array<Element>, ArrayList<Element>>(eSerializer) {
    override val descriptor: SerialDescriptor = ArrayDescriptor(eSerializer.descriptor)

    override fun ArrayList<Element>.builderSize(): Int = size

    override fun Array<Element>.arrayIterator(): Iterator<Element> = iterator()

    override fun Array<Element>.arraySize(): Int = size

    override fun ArrayList<Element>.ensureBuilderCapacity(size: Int) {
        ensureCapacity(size)
    }

    /**
     * add(index, element) shifts later elements right. The index must lie in 0..size, or ArrayList
     * throws IndexOutOfBoundsException.
     */
    override fun ArrayList<Element>.insertElement(index: Int, element: Element) {
        add(index, element)
    }
    override fun createBuilder(): ArrayList<Element> = ArrayList()

    /**
     * ArrayList(asList()) copies the elements, so editing the builder never writes through to the
     * source array.
     */
    override fun Array<Element>.toBuilder(): ArrayList<Element> = ArrayList(asList())

    /**
     * kClass supplies the runtime element type, which erasure hides from a generic Array<Element>.
     */
    override fun ArrayList<Element>.builderToArray(): Array<Element> {
        return PlatformArrays.toNativeArray(this, kClass)
    }
}
