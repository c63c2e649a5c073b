package com.evrito.api.util.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField

/**
 * Gson fills fields without calling Kotlin constructors, so a key missing from an xsf reply would
 * leave a non-nullable property null. This factory checks every object Gson reads into a Kotlin
 * class and throws NotNullableFieldIsNullException for such a property.
 */
class XsfNullableTypAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (!rawType.isAnnotationPresent(Metadata::class.java) || rawType.isEnum || rawType.isInterface) {
            return null
        }
        val nonNullable = rawType.kotlin.memberProperties
            .filter { it.javaField != null && !it.returnType.isMarkedNullable }
            .onEach { it.isAccessible = true }
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(reader: JsonReader): T? {
                val value = delegate.read(reader) ?: return null
                for (property in nonNullable) {
                    if (property.getter.call(value) == null) {
                        throw NotNullableFieldIsNullException("${rawType.simpleName}.${property.name} is null")
                    }
                }
                return value
            }
        }
    }
}
