/*
 * Sealed base for size filters, where each subclass decides acceptance and readiness.
 */
package com.jaldavo.sdk.internal

internal sealed class SizeFilter {
    abstract fun accepts(size: Size2): Boolean

    abstract fun isReady(): Boolean
}
