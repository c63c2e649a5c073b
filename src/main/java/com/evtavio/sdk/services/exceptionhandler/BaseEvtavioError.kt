package com.evtavio.sdk.services.exceptionhandler

/**
 * Base implementation of [EvtavioError].
 *
 * Extends [Exception] so instances can be thrown and provides equality based
 * on [code]. The [timestamp] is computed on each access via the
 * [EvtavioError] extension `getTimestamp`.
 */
abstract class BaseEvtavioError : Exception(), EvtavioError {
    override val timestamp: String
        get() = getTimestamp()

    /**
     * Equality uses only the code and accepts any EvtavioError, so errors that share a code but
     * differ in message compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is EvtavioError) false
        else code == other.code
    }

    /**
     * Uses only the code so that hashing stays consistent with equals in hashed sets.
     */
    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString(): String =
        "EvtavioError(code=$code, message=$message, timestamp=$timestamp)"
}
