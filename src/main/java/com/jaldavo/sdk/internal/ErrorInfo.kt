/*
 * Holds an error message as text, given directly or taken from a Throwable.
 */
package com.jaldavo.sdk.internal

class ErrorInfo(val message: String) {
    override fun toString(): String {
        return message
    }

    companion object {
        @JvmStatic
        fun fromThrowable(throwable: Throwable): ErrorInfo {
            // A Throwable without a message gives "Unknown error".
            return ErrorInfo(throwable.message ?: "Unknown error")
        }
    }
}
