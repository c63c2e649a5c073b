/*
 * Holds one mutable state, initially null, and returns that same instance on every getData call.
 */
package com.jaldavo.sdk.internal

internal class StateDataHolder : com.jaldavo.sdk.internal.DataProvider2 {
    private var data = MutableStateFactory.stateFlowOf<com.jaldavo.sdk.internal.MelriTecInfo?>(null)


    override fun getData(): MutableDataState<com.jaldavo.sdk.internal.MelriTecInfo?> {
        return data
    }

}
