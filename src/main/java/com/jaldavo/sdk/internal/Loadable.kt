/*
 * An ad exposing readiness, format and an observable AdState, plus a timed wait that reports
 * through success or timeout callbacks.
 */
package com.jaldavo.sdk.internal

import com.evrito.maxapplovin.api.ads.AdState

interface Loadable {
    val isReady: Boolean
    val type: AdFormat2
    val state: ReadableState<AdState>
    fun awaitReady(
        timeOut: Long,
        onSuccess: () -> Unit,
        onTimeout: () -> Unit
    )
}
