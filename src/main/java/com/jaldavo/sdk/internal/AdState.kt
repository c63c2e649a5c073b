/*
 * Models an ad's lifecycle as a closed set of states; only Loaded requires ad info, while failure
 * and display events carry it optionally.
 */
package com.jaldavo.sdk.internal

sealed class AdState {
    object IdleState : AdState()

    object LoadingState : AdState()

    data class Loaded(val info: AdInfo3) : AdState()

    object StartedState : AdState()

    data class Failed(val error: AdError2, val info: AdInfo3? = null) : AdState()

    data class Show(val info: AdInfo3? = null) : AdState()

    data class Reward(val info: AdInfo3? = null) : AdState()

    data class Clicked(val info: AdInfo3? = null) : AdState()

    data class Closed(val info: AdInfo3? = null) : AdState()
}
