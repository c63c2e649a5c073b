/*
 * Sealed exception hierarchy with two cases: an unknown failure wrapping an optional cause, and
 * shutdown.
 */
package com.evrito.maxapplovin.api

sealed class Error(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {

    class Unknown @JvmOverloads constructor(cause: Throwable? = null) :
        Error("Unknown error", cause)

    class ShutDown : Error("shutdown")
}
