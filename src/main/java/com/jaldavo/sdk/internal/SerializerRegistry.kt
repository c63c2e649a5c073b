/*
 * Looks up kotlinx.serialization serializers for plain or generic classes, in non-null and
 * nullable variants. Four resolvers, built once through ResolverFactory, each try SerializerLookup
 * first. The plain ones fall back to an InterfaceSerializer for interface types, and the nullable
 * variants wrap what they find with nullable(). The two public lookups only pick the resolver that
 * matches isNullable.
 */
package com.jaldavo.sdk.internal

import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.serialization.KSerializer

internal object SerializerRegistry {

    private val nonNullSerializer: SerializerResolver<out Any> = ResolverFactory.classResolver { klass: KClass<*> ->
        SerializerLookup.serializerForClass(klass) ?: if (klass.isInterfaceType()) InterfaceSerializer(
            klass
        ) else null
    }

    private val nullableSerializer: SerializerResolver<Any?> = ResolverFactory.classResolver { klass: KClass<Any> ->
        (SerializerLookup.serializerForClass(klass) ?: if (klass.isInterfaceType()) InterfaceSerializer(
            klass
        ) else null)?.nullable()
    }

    private val nonNullGenericSerializer: TypeResolver<out Any> =
        ResolverFactory.typeResolver { klass: KClass<Any>, arguments: List<KType> ->
            val resolvedArguments =
                SerializerLookup.serializersForTypes(AppScope.scope, arguments, true)!!
            // The lambda supplies the classifier of the first type argument to
            // parametrizedSerializer.
            SerializerLookup.parametrizedSerializer(klass, resolvedArguments) { arguments[0].classifier }
        }

    private val nullableGenericSerializer: TypeResolver<Any?> =
        ResolverFactory.typeResolver { klass: KClass<Any>, arguments: List<KType> ->
            val resolvedArguments =
                SerializerLookup.serializersForTypes(AppScope.scope, arguments, true)!!
            val serializer =
                SerializerLookup.parametrizedSerializer(klass, resolvedArguments) { arguments[0].classifier }
                    ?: return@typeResolver null
            serializer.nullable()
        }

    @Suppress("UNCHECKED_CAST")
    fun findSerializer(
        klass: KClass<Any>,
        isNullable: Boolean
    ): KSerializer<Any?>? {
        return if (!isNullable) {
            // This resolver is typed out Any, so its result is cast to KSerializer<Any?>? to match
            // the nullable branch.
            nonNullSerializer.serializerFor(klass) as KSerializer<Any?>?
        } else {
            nullableSerializer.serializerFor(klass)
        }
    }

    fun findGenericSerializer(
        klass: KClass<Any>,
        arguments: List<KType>,
        isNullable: Boolean
    ): Any {
        return if (!isNullable) {
            nonNullGenericSerializer.resolve(klass, arguments)
        } else {
            nullableGenericSerializer.resolve(klass, arguments)
        }
    }
}
