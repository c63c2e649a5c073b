/*
 * Decides how a serial descriptor is written as JSON. resolveInline first reduces contextual and
 * inline descriptors to the descriptor that actually gets written, and jsonKindOf applies it to
 * map keys before picking a write mode.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind

fun resolveInline(descriptor: SerialDescriptor, module: SerializersModule): SerialDescriptor {
    if (descriptor.kind == SerialKind.CONTEXTUAL) {
        // If the module supplies no contextual serializer, the contextual descriptor itself is
        // returned.
        val contextual = SerializersLookup.findInline(module, descriptor)
        if (contextual != null) {
            return resolveInline(contextual, module) ?: descriptor
        }
        return descriptor
    }
    if (!descriptor.isInline) return descriptor
    // An inline descriptor is replaced by its single wrapped element and resolved again, so nested
    // wrappers unwrap fully.
    return resolveInline(descriptor.getElementDescriptor(0), module)
}

/**
 * Polymorphic and list kinds are decided before maps, and every remaining kind falls through to
 * OBJ.
 */
fun jsonKindOf(json: JsonOutput, desc: SerialDescriptor): WriteMode {
    val kind = desc.kind
    if (kind is PolymorphicKind) return WriteMode.POLY_OBJ
    if (kind == StructureKind.LIST) return WriteMode.LIST

    if (kind == StructureKind.MAP) {
        // Element 0 of a map descriptor is its key.
        val keyDescriptor = resolveInline(desc.getElementDescriptor(0), json.getSerializersModule())
        val keyKind = keyDescriptor.kind

        // Only primitive or enum keys are written as an object; other keys need structured keys and
        // are written as a list.
        return if (keyKind is PrimitiveKind || keyKind == SerialKind.ENUM) {
            WriteMode.MAP
        } else if (json.getConfiguration().getAllowStructuredMapKeys()) {
            WriteMode.LIST
        } else {
            // Keys that are not primitive or enum fail here when structured map keys are disabled.
            throw SerializationExceptions.unexpectedKind(keyDescriptor);
        }
    }

    return WriteMode.OBJ
}
