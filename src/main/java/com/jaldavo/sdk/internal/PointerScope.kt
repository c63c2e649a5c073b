/*
 * Runs suspend blocks in a pointer event scope and exposes the view configuration.
 */
package com.jaldavo.sdk.internal

public interface PointerScope : DensityConverter2 {
    public val viewConfiguration: ViewConfiguration2

    public suspend fun <R> pointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R
}
