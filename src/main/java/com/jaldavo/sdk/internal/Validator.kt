/*
 * Abstract fluent validator over a possibly null value, where require returns a Validator so
 * checks can be chained. The companion's of extension wraps any non-null receiver in
 * ValidatorImpl, with the mode defaulting to LogConfig2.logLevel and the logger to
 * Loggers.DEFAULT.
 */
package com.jaldavo.sdk.internal

internal abstract class Validator<T> {
    abstract val value: T?

    protected fun formatValueMessage(value: Any, message: String): String {
        return "$message value: $value"
    }

    internal enum class VerificationMode {
        STRICT,
        LOG,
        QUIET
    }

    abstract fun require(message: String, predicate: (T) -> Boolean): Validator<T>

    companion object {
        fun <T : Any> T.of(
            tag: String,
            verificationMode: VerificationMode = LogConfig2.logLevel,
            logger: Logger7 = Loggers.DEFAULT
        ): Validator<T> {
            return ValidatorImpl(this, tag, verificationMode, logger)
        }
    }
}
