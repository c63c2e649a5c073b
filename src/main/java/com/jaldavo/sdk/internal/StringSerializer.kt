/*
 * Serializes a Kotlin String as a plain string value with kotlinx.serialization, reusing the
 * built-in string descriptor, so it fits wherever a KSerializer<String> is expected.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StringSerializer: KSerializer<String> {
    // Primitive "kotlin.String" descriptor of kind STRING
    override val descriptor: SerialDescriptor =
        String.serializer().descriptor

    override fun deserialize(decoder: Decoder): String = decoder.decodeString()

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }
}
