/*
 * Implementers expose a single read-only observable Boolean state.
 */
package com.jaldavo.sdk.internal

interface StateHolder2 {
    val state: ObservableState<Boolean>
}
