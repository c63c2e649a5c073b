/*
 * Runtime class helpers; isSameClass uses reference equality on classes, so a subclass instance
 * and a parent instance are not the same class.
 */
package com.jaldavo.sdk.internal

object ClassUtils {

    @JvmStatic
    fun isSameClass(instance1: Any, instance2: Any): Boolean {
        return instance1.javaClass === instance2.javaClass
    }

    @JvmStatic
    fun getClassOf(instance: Any): Any {
        return instance.javaClass
    }
}
