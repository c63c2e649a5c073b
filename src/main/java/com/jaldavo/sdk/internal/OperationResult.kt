/*
 * Holds either a success value or a Failure wrapping a Throwable in one untyped field. The cases
 * are told apart only by an is-check on Failure, so a null or any other non-Failure value counts
 * as success. exceptionOrNull returns the wrapped Throwable for a failure and null for a success.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

@JvmInline
public value class OperationResult<out T>
    @PublishedApi
    internal constructor(
        @PublishedApi
        internal val value: Any?,
    ) : Serializable {
        // discovery

        public val isSuccess: Boolean get() = value !is Failure

        public val isFailure: Boolean get() = value is Failure

        // exception retrieval

        public fun exceptionOrNull(): Throwable? =
            when (value) {
                is Failure -> value.exception
                else -> null
            }

        /**
         * Marks the failure case. Equality and hash follow the wrapped exception, so two failures
         * holding equal exceptions compare equal.
         */
        internal class Failure(
            @JvmField
            val exception: Throwable,
        ) : Serializable {
            override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

            override fun hashCode(): Int = exception.hashCode()

            override fun toString(): String = "Failure($exception)"
        }

        /**
         * A success prints as Success(value), including a null value, while a failure uses
         * Failure.toString.
         */
        public override fun toString(): String =
            when (value) {
                is Failure -> value.toString()
                else -> "Success($value)"
            }

        public companion object
    }
