/*
 * Sealed lookup contract for serializers: contextual ones by class and type-argument serializers,
 * polymorphic ones by base class plus either a serialized name or a value, with a dump to a
 * collector and an enabled check.
 */
package com.jaldavo.sdk.internal

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer

sealed class SerializersModule {
    abstract fun <T : Any> getContextual(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<KSerializer<*>> = emptyList()
    ): KSerializer<T>?

    abstract fun <T : Any> getPolymorphic(baseClass: KClass<in T>, serializedClassName: String?): QJ0<T>?

    abstract fun <T : Any> getPolymorphic(baseClass: KClass<in T>, value: T): L14<T>?

    abstract fun dumpTo(collector: g24)

    abstract fun isEnabled(): Boolean
}
