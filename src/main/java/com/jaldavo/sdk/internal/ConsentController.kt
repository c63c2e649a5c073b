/*
 * Declares an enabled flag, accepted and declined Boolean streams, a setter, an integer state and
 * clearing.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Observable

interface ConsentController {
    val isEnabled: Boolean

    val acceptedState: Observable<Boolean>

    val declinedState: Observable<Boolean>

    fun setAccepted(isAccepted: Boolean)

    fun getState(): Int

    fun clear()
}
