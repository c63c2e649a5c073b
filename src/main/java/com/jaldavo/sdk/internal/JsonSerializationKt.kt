/*
 * Provides kotlinx.serialization JSON tree helpers. One encodes a value through a JsonTreeWriter
 * into a JsonElement, and another tells whether a descriptor's kind needs a top-level tag.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement

internal fun needsTopLevelTag(descriptor: SerialDescriptor): Boolean = descriptor.requiresTopLevelTag()

internal fun <T> encodeToJsonElement(
    json: JsonOutput,
    value: T,
    serializer: L14<T>,
): JsonElement {
    // This is lateinit because the writer delivers the element through its callback, so it stays
    // unset until writeValue has called back.
    lateinit var result: JsonElement
    JsonTreeWriter(json) { element -> result = element }.writeValue(serializer, value)
    return result
}

private fun SerialDescriptor.requiresTopLevelTag(): Boolean =
    kind is SealedVariant || kind == SealedBase.TopLevelKind
