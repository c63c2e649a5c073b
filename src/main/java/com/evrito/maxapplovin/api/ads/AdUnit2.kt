/*
 * Contract for an ad unit exposing its format, observable state and readiness checks.
 */
package com.evrito.maxapplovin.api.ads

import kotlinx.coroutines.flow.StateFlow

interface AdUnit2 {

    val type: AdFormat

    val state: StateFlow<AdState>

    fun isReady(): Boolean

    fun isReady(timeOut: Long, onSuccess: () -> Unit, onTimeout: () -> Unit)

}
