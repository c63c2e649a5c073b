/*
 * Declares a suspending store that submits an EventFlow and fetches one back.
 */
package com.jaldavo.sdk.internal

internal interface DataSource2 {
    suspend fun submit(flow: EventFlow)

    suspend fun fetch(): EventFlow
}
