package com.jaldavo.sdk.internal

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Builtin serializers by the class they serialize.
 */
private val serializersByClass: Map<KClass<*>, KSerializer<*>> = builtinSerializers()

/**
 * Creates a primitive serial descriptor with a given [kind].
 * If a builtin serializer already uses [serialName], [IllegalArgumentException] will be thrown.
 */
public fun createDescriptor(serialName: String, kind: SealedVariant): SerialDescriptor {
    // Checked first, so a name clash throws before any descriptor is built.
    ensureUniqueName(serialName)
    return PrimitiveSerialDescriptor(serialName, kind)
}

/**
 * Returns the builtin serializer for this [KClass], or `null` if there is none.
 */
public fun <T : Any> KClass<T>.serializerOrNull(): KSerializer<T>? =
    serializersByClass[this] as KSerializer<T>?

private fun ensureUniqueName(serialName: String) {
    // Scans every builtin serializer on each call.
    for (item in serializersByClass.values) {
        val name = item.descriptor.serialName
        // Exact, case-sensitive match; names differing only in case are allowed.
        require(serialName != name) {
            """
            The name of serial descriptor should uniquely identify associated serializer.
            For serial name $serialName there already exists ${item::class.simpleName}.
            Please refer to SerialDescriptor documentation for additional information.
            """.trimIndent()
        }
    }
}
