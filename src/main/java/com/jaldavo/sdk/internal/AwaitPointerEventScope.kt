/*
 * Declares a suspend scope for reading pointer events one at a time, giving the block the current
 * event, a clock, the view configuration and the members inherited from DensityConverter2.
 */
package com.jaldavo.sdk.internal

interface AwaitPointerEventScope : DensityConverter2 {
    // By default the timeout is not enforced; the block runs directly.
    suspend fun <T> withTimeout(
        timeMillis: Long,
        block: suspend AwaitPointerEventScope.() -> T,
    ): T {
        return block()
    }

    suspend fun <T> withTimeoutOrNull(
        timeMillis: Long,
        block: suspend AwaitPointerEventScope.() -> T,
    ): T? {
        // This also ignores timeMillis, so by default it returns null only when the block itself
        // returns null.
        return block()
    }

    suspend fun awaitPointerEvent(pass: PointerEventPass = PointerEventPass.Main): TouchEvent3

    val viewConfiguration: ViewConfiguration2

    val currentTimeMillis: Long

    val currentEvent: TouchEvent3

    val timeout: Long
        get() = Extent.defaultValue()
}
