/*
 * Lifecycle states of an ad unit, from idle and loading through the load result to display events
 * and hiding.
 */
package com.evrito.maxapplovin.api.ads

sealed class AdState {
    object Idle : AdState()
    object Loading : AdState()
    data class Loaded(val info: StateInfo) : AdState()
    /**
     * Only Loaded requires a StateInfo; failure and display events may carry none.
     */
    data class Failed(val error: AdUnitError, val info: StateInfo? = null) : AdState()

    data class Show(val info: StateInfo? = null) : AdState()
    data class Clicked(val info: StateInfo? = null) : AdState()
    data class Closed(val info: StateInfo? = null) : AdState()
    data class Reward(val info: StateInfo? = null) : AdState()

    object Hidden : AdState()
}
