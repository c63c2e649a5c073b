/*
 * Contract pairing a Difficulty source with a suspending flush operation.
 */
package com.jaldavo.sdk.internal

interface FlowSource4 {
    val source: Difficulty
    suspend fun flushAsync()
}
