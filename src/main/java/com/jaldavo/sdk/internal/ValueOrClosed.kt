/*
 * Inline wrapper whose holder is a plain value, the shared Failed marker, or a Closed with an
 * optional cause. Because Closed extends Failed, a closed result is not a success, and only Closed
 * provides a cause.
 */
package com.jaldavo.sdk.internal

@InlineValue
@JvmInline
value class ValueOrClosed<out T>(val holder: Any?) {
    val isSuccess: Boolean get() = holder !is Failed
    val isClosed: Boolean get() = holder is Closed

    val valueOrNull: T?
        @SuppressWarnings("UNCHECKED_CAST")
        get() = if (holder !is Failed) holder as T else null

    val exceptionOrNull: Throwable?
        get() = (holder as? Closed)?.cause

    override fun toString(): String =
        when (holder) {
            is Closed -> holder.toString()
            else -> "Value($holder)"
        }

    open class Failed {
        override fun toString(): String = "Failed"
    }

    class Closed(
        @JvmField val cause: Throwable?
    ) : Failed() {

        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * A null cause hashes to 0 through Kotlin's nullable hashCode, matching the equality of
         * two causeless Closed values.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    companion object {
        fun <E> success(value: E): ValueOrClosed<E> = ValueOrClosed(value)

        private val FAILED = Failed()

        fun <E> failure(): ValueOrClosed<E> = ValueOrClosed(FAILED)

        fun <E> closed(cause: Throwable?): ValueOrClosed<E> = ValueOrClosed(Closed(cause))
    }
}
