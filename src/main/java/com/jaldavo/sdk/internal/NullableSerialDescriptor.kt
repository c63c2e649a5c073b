/*
 * Wraps a SerialDescriptor to describe the same structure as nullable. Element queries, kind,
 * annotations and the inline flag are all delegated to original. isNullable is always true, and
 * serialName gains a trailing "?". Element names are computed once at construction and returned
 * through NameSetProvider.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

internal class NullableSerialDescriptor constructor(
    val original: SerialDescriptor
) : SerialDescriptor, NameSetProvider {

    /**
     * Built once from the wrapped name, for example "User" becomes "User?".
     */
    private val nullableName: String = original.serialName + "?"
    private val elementNames: Set<String> = SerialDescriptorUtils.elementNames(original)
    override fun getNames(): Set<String> = elementNames
    override val isNullable: Boolean get() = true
    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
    override val elementsCount: Int get() = original.elementsCount
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A wrapper is never equal to the descriptor it wraps, because the other object must also
        // be a NullableSerialDescriptor.
        if (other !is NullableSerialDescriptor) return false

        if (original != other.original) return false

        return true
    }

    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
    override val annotations: List<Annotation> get() = original.annotations
    override val kind: SerialKind get() = original.kind
    override val serialName: String get() = nullableName
    /**
     * Thirty-one times the original's hash, so two wrappers of equal originals hash alike.
     */
    override fun hashCode(): Int = original.hashCode() * 31
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
    override val isInline: Boolean get() = original.isInline
    /**
     * Uses the original's toString rather than serialName, then appends "?".
     */
    override fun toString(): String = "$original?"
}
