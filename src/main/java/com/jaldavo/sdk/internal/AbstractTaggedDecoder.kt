/*
 * Adapts kotlinx.serialization's Decoder and CompositeDecoder calls to abstract tag-keyed methods
 * that subclasses implement, where a tag identifies the value being read. Element methods derive
 * the tag from getTag(descriptor, index). Primitive elements pass that tag straight to
 * decodeTaggedX. Nested serializable elements instead push it on a shared stack, so that the
 * nested deserializer's plain decodeX call can pop it. The tagPopped flag lets decodeTaggedValue
 * tell whether the nested decode already consumed its tag.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

/**
 * This class provides tags support for a basic implementation of [Decoder].
 * Derived classes have to implement decoding methods.
 */
abstract class AbstractTaggedDecoder<Tag : Any> : Decoder, CompositeDecoder {

    /**
     * Tags pushed for pending nested values; plain decodeX calls and decodeInline take theirs from
     * the top.
     */
    private val tagStack = ArrayList<Tag>()

    /**
     * Set by every popTag, including pops inside nested decoding; decodeTaggedValue reads it and
     * then resets it.
     */
    private var tagPopped = false

    protected abstract fun getTag(
        descriptor: SerialDescriptor,
        index: Int
    ): Tag

    /**
     * Pushes the tag, runs block, and pops only if nothing popped in between. Example: for an Int
     * field the block ends in decodeInt, which pops the tag and sets tagPopped, so no second pop
     * happens. For a null read through decodeNull nothing pops, so the tag is removed here.
     */
    private fun <E> decodeTaggedValue(
        tag: Tag,
        block: () -> E
    ): E {
        pushTag(tag)
        val ret = block()
        if (!tagPopped) popTag()
        tagPopped = false
        return ret
    }

    protected abstract fun decodeTaggedBoolean(tag: Tag): Boolean

    protected abstract fun decodeTaggedByte(tag: Tag): Byte

    protected abstract fun decodeTaggedShort(tag: Tag): Short

    protected abstract fun decodeTaggedChar(tag: Tag): Char

    protected abstract fun decodeTaggedInt(tag: Tag): Int

    protected abstract fun decodeTaggedLong(tag: Tag): Long

    protected abstract fun decodeTaggedFloat(tag: Tag): Float

    protected abstract fun decodeTaggedDouble(tag: Tag): Double

    protected abstract fun decodeTaggedEnum(tag: Tag, enumDescriptor: SerialDescriptor): Int

    protected abstract fun decodeTaggedString(tag: Tag): String

    /**
     * Pushes the tag back and returns this decoder, so the next plain decodeX on the inline value
     * pops that same tag.
     */
    protected open fun decodeTaggedInline(tag: Tag, inlineDescriptor: SerialDescriptor): Decoder {
        pushTag(tag)
        return this
    }

    /**
     * previousValue is ignored here; subclasses that override this can use it.
     */
    protected open fun <T> decodeSerializableInternal(
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        return decodeSerializableValue(deserializer)
    }

    abstract override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T

    // null is returned without decoding when the value is not nullable and no not-null mark is present
    private fun <T : Any> decodeTaggedNullableSerializableInternal(
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        return when {
            deserializer.descriptor.isNullable -> {
                decodeSerializableInternal(deserializer, previousValue)
            }
            decodeNotNullMark() -> decodeSerializableInternal(deserializer, previousValue)
            else -> decodeNull()
        }
    }

    // returns topmost tag
    protected fun peekTag(): Tag? = tagStack.lastOrNull()

    /**
     * Returns the live stack itself, so changes made by callers alter the tags this decoder pops.
     */
    fun getTags(): ArrayList<Tag> = tagStack

    // returns and removes the topmost tag
    protected fun popTag(): Tag = tagStack.removeAt(index = this.tagStack.lastIndex).also { tagPopped = true }

    protected fun pushTag(name: Tag) {
        tagStack.add(name)
    }

    override fun decodeSequentially(): Boolean = super<CompositeDecoder>.decodeSequentially()

    /**
     * Each plain primitive read consumes the top tag; on an empty stack removeAt throws, so a tag
     * must have been pushed first.
     */
    final override fun decodeBoolean(): Boolean = decodeTaggedBoolean(popTag())

    final override fun decodeByte(): Byte = decodeTaggedByte(popTag())

    final override fun decodeShort(): Short = decodeTaggedShort(popTag())

    final override fun decodeChar(): Char = decodeTaggedChar(popTag())

    final override fun decodeInt(): Int = decodeTaggedInt(popTag())

    final override fun decodeLong(): Long = decodeTaggedLong(popTag())

    final override fun decodeFloat(): Float = decodeTaggedFloat(popTag())

    final override fun decodeDouble(): Double = decodeTaggedDouble(popTag())

    final override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = decodeTaggedEnum(popTag(), enumDescriptor)

    final override fun decodeString(): String = decodeTaggedString(popTag())

    /**
     * Returns null without touching the stack, leaving any pushed tag for decodeTaggedValue to
     * pop.
     */
    final override fun decodeNull(): Nothing? = null

    /**
     * Primitive element reads pass the computed tag directly and never touch the stack.
     */
    final override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeTaggedByte(getTag(descriptor, index))

    final override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeTaggedShort(getTag(descriptor, index))

    final override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeTaggedChar(getTag(descriptor, index))

    final override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeTaggedInt(getTag(descriptor, index))

    final override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeTaggedLong(getTag(descriptor, index))

    final override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeTaggedFloat(getTag(descriptor, index))

    final override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeTaggedDouble(getTag(descriptor, index))

    final override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeTaggedBoolean(getTag(descriptor, index))

    final override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeTaggedString(getTag(descriptor, index))

    final override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder = decodeTaggedInline(getTag(descriptor, index), descriptor.getElementDescriptor(index))

    /**
     * Pops the tag; the default decodeTaggedInline then pushes it again for the inline value's own
     * read.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = decodeTaggedInline(popTag(), descriptor)

    override fun decodeCollectionSize(descriptor: SerialDescriptor): Int = super<CompositeDecoder>.decodeCollectionSize(descriptor)

    final override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        val tag = getTag(descriptor, index)
        return decodeTaggedValue(tag) {
            decodeSerializableInternal(deserializer, previousValue)
        }
    }

    final override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        val tag = getTag(descriptor, index)
        return decodeTaggedValue(tag) { decodeTaggedNullableSerializableInternal(deserializer, previousValue) }
    }
}
