/*
 * Adds and reads suppressed exceptions through reflection. The Throwable methods are looked up
 * once when `SuppressionMethods` is first used, and each call does nothing, or returns an empty
 * list, when a method is absent.
 */
package com.jaldavo.sdk.internal

import java.lang.reflect.Method

internal open class ThrowableSuppressionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If no matching method was found, the safe call skips the invocation and the suppression
        // is dropped.
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): SuppressionStrategy = DefaultSuppressionStrategy()

    @Suppress("UNCHECKED_CAST")
    open fun getSuppressed(exception: Throwable): List<Throwable> =
        SuppressionMethods.getSuppressedMethod?.invoke(exception)?.let {
            (it as Array<Throwable>).asList()
        } ?: emptyList()

    private object SuppressionMethods {
        @JvmField
        val addSuppressedMethod: Method?
        @JvmField
        val getSuppressedMethod: Method?

        init {
            // Only the public methods are searched. For addSuppressed, the last parameter type
            // must be Throwable.
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.firstOrNull {
                it.name == "addSuppressed" &&
                        it.parameterTypes.last() == Throwable::class.java
            }
            getSuppressedMethod = throwableMethods.firstOrNull {
                it.name == "getSuppressed"
            }
        }
    }
}
