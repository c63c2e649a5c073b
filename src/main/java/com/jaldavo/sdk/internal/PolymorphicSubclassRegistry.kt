/*
 * Collects serializers for one base class and its subclasses, then writes them all into a
 * SerializersModuleBuilder2 when registerIn is called. registerIn reads the subclass list at that
 * moment, so registerSubclass calls made afterwards are not written to that builder. The default
 * providers are passed on only when they are non-null.
 */
package com.jaldavo.sdk.internal

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

class PolymorphicSubclassRegistry<Base : Any>(
    private val baseClass: KClass<Base>,
    private val baseSerializer: KSerializer<Base>?,
) {
    private val subclasses =
        mutableListOf<Pair<KClass<out Base>, KSerializer<out Base>>>()

    private var defaultSerializerProvider: ((Base) -> SerializationStrategy<Base>?)? = null
    private var defaultDeserializerProvider: ((className: String?) -> DeserializationStrategy<out Base>?)? = null

    @Suppress("UNCHECKED_CAST")
    fun registerIn(builder: SerializersModuleBuilder2) {
        // The base class is registered as a subclass of itself only when a base serializer was
        // given.
        if (baseSerializer != null) {
            builder.registerPolymorphicSerializer(
                baseClass,
                baseClass,
                baseSerializer,
            )
        }

        // The casts match the builder's single type parameter; each pair came from
        // registerSubclass with one shared T, so the class and its serializer agree.
        for ((kClass, serializer) in subclasses) {
            builder.registerPolymorphicSerializer(
                baseClass,
                kClass as KClass<Base>,
                serializer as KSerializer<Base>,
            )
        }

        defaultSerializerProvider?.let {
            builder.registerDefaultPolymorphicSerializer(
                baseClass,
                it,
                false,
            )
        }

        defaultDeserializerProvider?.let {
            builder.registerDefaultPolymorphicDeserializer(
                baseClass,
                it,
                false,
            )
        }
    }

    /**
     * Duplicates are not checked here, so adding a subclass twice passes it to the builder twice.
     */
    fun <T : Base> registerSubclass(
        subclass: KClass<T>,
        serializer: KSerializer<T>,
    ) {
        subclasses += subclass to serializer
    }
}
