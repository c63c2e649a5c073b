/*
 * Lets a serializer run a full encoding pass that produces no output. Each primitive, enum and
 * null write, and the encodeValue fallback, returns without doing anything.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.modules.SerializersModule

// Encoder that discards every value written to it.
object NoOpEncoder : AbstractEncoder() {

    /**
     * Contextual and polymorphic lookups during a pass resolve against the module from
     * AppScope.getScope(), which is read once when this object is initialized.
     */
    override val serializersModule: SerializersModule = AppScope.getScope()

    override fun encodeChar(value: Char) {
    }

    override fun encodeValue(value: Any) {
    }

    override fun encodeByte(value: Byte) {

    }

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) = Unit

    override fun encodeShort(value: Short) = Unit

    override fun encodeLong(value: Long) = Unit

    override fun encodeNull() = Unit

    override fun encodeBoolean(value: Boolean) = Unit

    override fun encodeFloat(value: Float) = Unit

    override fun encodeInt(value: Int) = Unit

    override fun encodeString(value: String) = Unit

    override fun encodeDouble(value: Double) = Unit
}
