/*
 * isInstanceOf checks the receiver against the Java class that ClassMapper gives for a KClass.
 * createTypeToken packs the class, the Java type and an optional KType into a ReifiedTypeInfo.
 */
package com.jaldavo.sdk.internal

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

fun Any.isInstanceOf(type: KClass<*>): Boolean = ClassMapper.javaClassOf(type).isInstance(this)

fun createTypeToken(reifiedType: Type, kClass: KClass<*>, kType: KType?): ReifiedTypeInfo {
    return ReifiedTypeInfo(kClass, reifiedType, kType)
}
