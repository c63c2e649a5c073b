/*
 * Shares one mutable state, seeded with defaultPrimaryButtons(), through the companion object.
 */
package com.jaldavo.sdk.internal

class StateHolderProvider2: StateHolderProvider {
    companion object {
        val stateHolder = mutableStateOf(defaultPrimaryButtons())
    }
}
