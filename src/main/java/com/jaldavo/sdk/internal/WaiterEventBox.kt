/*
 * Wraps a Waiter in a box whose string form shows the wrapped waiter.
 */
package com.jaldavo.sdk.internal

internal class WaiterEventBox(
    @JvmField val waiter: Waiter
) {
    override fun toString(): String = "WaiterEB($waiter)"
}
