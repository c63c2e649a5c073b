/*
 * Abstract handler that decides whether it accepts a flow and turns a flow into an array of
 * continuation steps.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.Continuation

internal abstract class FlowHandler<F> {
    abstract fun accepts(flow: F): Boolean
    abstract fun createSteps(flow: F): Array<Continuation<Unit>>
}
