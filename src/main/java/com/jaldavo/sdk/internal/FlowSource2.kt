/*
 * Exposes two observable values: the current SourceState and a count.
 */
package com.jaldavo.sdk.internal

interface FlowSource2 {
    val stateFlow: ValueFlow<SourceState>
    val countFlow: ValueFlow<Int>
}
