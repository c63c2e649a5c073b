/*
 * Declares debug, info, warning and error logging; each level accepts a message, a throwable, or
 * both in either argument order.
 */
package io.oblatec.internal.logging

/**
 * Logger used across the SDK.
 */
interface SdkLogger {
    fun d(message: String)

    fun d(message: String, e: Throwable)

    fun d(e: Throwable, message: String? = null)

    fun i(message: String)

    fun i(message: String, e: Throwable)

    fun i(e: Throwable, message: String? = null)

    /**
     * e has no message-only overload; its throwable defaults to null instead.
     */
    fun e(message: String, throwable: Throwable? = null)

    fun e(throwable: Throwable, message: String? = null)

    fun w(message: String)

    fun w(message: String, e: Throwable)

    fun w(throwable: Throwable, message: String? = null)
}
