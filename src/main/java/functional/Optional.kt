/*
 * Wraps a possibly null value so callers can test for presence, read it, or fall back to a
 * default. Instances come only from the companion factories because the constructor is private,
 * and every empty result is the one shared instance.
 */
package functional

import java.util.Objects

class Optional<T> private constructor(private val value: T?) {
    companion object OptionalFactory {
        /**
         * This single empty instance is cast unchecked to any T in empty(), which is sound because
         * it never holds a value.
         */
        private val empty: Optional<*> = Optional<Any>(null)

        @JvmStatic
        fun <T> empty(): Optional<T> = empty as Optional<T>

        @JvmStatic
        fun <T> of(value: T): Optional<T> = Optional(Objects.requireNonNull(value))

        @JvmStatic
        fun <T> ofNullable(value: T?): Optional<T> {
            return if (value == null) empty() else of(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is Optional<*> -> false
            else -> value == other.value
        }
    }

    fun get(): T {
        return value ?: throw NoSuchElementException("No value present")
    }

    override fun hashCode(): Int = Objects.hashCode(value)

    val isPresent: Boolean
        get() = value != null

    fun orElse(other: T): T {
        return value ?: other
    }

    override fun toString(): String {
        return if (value != null) {
            String.format("Optional[%s]", value)
        } else {
            "Optional.empty"
        }
    }
}
