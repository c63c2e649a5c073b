package com.jaldavo.sdk.internal

/**
 * Interface representing a request source.
 *
 * This interface provides a string-based request value.
 */
interface RequestSource {

    /**
     * Returns the request string.
     */
    fun getRequest(): String
}
