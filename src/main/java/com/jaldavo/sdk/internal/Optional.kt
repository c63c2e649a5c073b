/*
 * Holds one non-null value or none, in the manner of java.util.Optional. Instances come only from
 * the factory methods, and every empty result is the shared EMPTY object.
 */
package com.jaldavo.sdk.internal

import java.util.Objects

class Optional<T> private constructor(
    private val value: T?
) {
    companion object {
        private val EMPTY: Optional<Any> = Optional(null)

        fun <T> empty(): Optional<T> {
            // The cast is unchecked, but the empty instance never yields a T, because get throws
            // on it.
            @Suppress("UNCHECKED_CAST")
            return EMPTY as Optional<T>
        }

        fun <T> of(value: T): Optional<T> {
            Objects.requireNonNull(value)
            return Optional(value)
        }

        fun <T> ofNullable(value: T?): Optional<T> {
            return if (value == null) empty() else of(value)
        }
    }

    fun get(): T {
        return value ?: throw NoSuchElementException("No value present")
    }

    fun isPresent(): Boolean {
        return value != null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Optional<*>) return false
        // Equality and hashCode go by the held value, so all empties are equal and hash to 0.
        return value == other.value
    }

    override fun hashCode(): Int {
        return Objects.hashCode(value)
    }

    override fun toString(): String {
        return value?.let { "Optional[$it]" } ?: "Optional.empty"
    }
}
