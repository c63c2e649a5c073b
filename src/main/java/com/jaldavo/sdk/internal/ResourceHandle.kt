package com.jaldavo.sdk.internal

/**
 * Gives access to the bytes of a resource
 */
interface ResourceHandle : AutoCloseable {
    /**
     * Get the [ByteSource] of the current [ResourceHandle]
     */
    fun source(): ByteSource

    /**
     * May return null; the bytes stay readable through source() either way.
     */
    fun pathOrNull(): ResourcePath?

    fun store(): ResourceStore

    /**
     * Metadata about the request
     */
    abstract class Metadata

    /**
     * Metadata about the request, `null` if there is none
     */
    val metadata: Metadata?
}
