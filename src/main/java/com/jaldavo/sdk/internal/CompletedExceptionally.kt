/*
 * Wraps a single nullable Throwable as the cause value.
 */
package com.jaldavo.sdk.internal

internal class CompletedExceptionally(
    val cause: Throwable?
)
