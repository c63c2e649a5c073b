/*
 * Validator for a value that failed a check: getValue throws, logs and returns null, or just
 * returns null depending on verificationMode, and further require calls return this same failure.
 */
package com.jaldavo.sdk.internal

import androidx.window.core.WindowStrictModeException

internal class ValidationFailure<T : Any>(
    private val value: T,
    private val tag: String,
    private val message: String,
    private val logger: Logger7,
    private val verificationMode: VerificationMode
) : Validator<T>() {
    /**
     * The exception is built once at construction, so its stack trace shows where the failure was
     * created, not where getValue is later called.
     */
    private val exception = WindowStrictModeException(
        formatValueMessage(value, message)
    ).apply {
        // Drop the top two elements in the stack trace.
        stackTrace = stackTrace.drop(2).toTypedArray()
    }

    override fun getValue(): T? = when (verificationMode) {
        VerificationMode.STRICT -> throw exception
        VerificationMode.LOG -> {
            logger.log(tag, formatValueMessage(value, message))
            null
        }
        VerificationMode.QUIET -> null
    }

    override fun require(message: String, condition: (T) -> Boolean): Validator<T> = this
}
