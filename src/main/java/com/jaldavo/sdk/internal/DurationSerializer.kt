/*
 * Serializes a Duration as a single string under the descriptor name kotlin.time.Duration and
 * decodes that string back through Duration, so both directions must agree on the text format.
 */
package com.jaldavo.sdk.internal

import kotlin.time.Duration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DurationSerializer : KSerializer<Duration> {
    override val descriptor: SerialDescriptor = Qf3("kotlin.time.Duration", Of3.i)

    override fun deserialize(decoder: Decoder): Duration = Duration.d(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Duration) {
        encoder.encodeString(value.M())
    }
}
