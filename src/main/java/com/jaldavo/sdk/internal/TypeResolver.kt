/*
 * Resolves an instance for a class and its type arguments.
 */
package com.jaldavo.sdk.internal

import kotlin.reflect.KClass
import kotlin.reflect.KType

interface TypeResolver<T : Any> {
    fun resolve(key: KClass<Any>, types: List<KType>): Any
}
