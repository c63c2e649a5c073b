/*
 * Looks up Throwable.addSuppressed by reflection once, on first use, and invokes it when found. If
 * the lookup fails, addSuppressedCompat does nothing.
 */
package com.jaldavo.sdk.internal

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

private val addSuppressedMethod = lazy {
    runCatching {
        Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
    }.getOrNull()
}

@Throws(IllegalAccessException::class, InvocationTargetException::class)
internal fun Throwable.addSuppressedCompat(other: Throwable) {
    addSuppressedMethod.value?.invoke(this, other)
}
