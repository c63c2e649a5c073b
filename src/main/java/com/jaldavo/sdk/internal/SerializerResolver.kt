/*
 * Contract for finding a KSerializer for a class, where null means none.
 */
package com.jaldavo.sdk.internal

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer

interface SerializerResolver<T : Any> {
    fun serializerFor(key: KClass<Any>): KSerializer<T>?
}
