/*
 * Declares a single factory that builds a ValueProvider of DensityUtils from the given arguments.
 */
package com.jaldavo.sdk.internal

internal interface FlowSource3 {

    fun createFlow(
        closeFromOutside: Boolean,
        onError: StateProvider2,
        listener: Composer2?,
        current: Int
    ): ValueProvider<DensityUtils>
}
