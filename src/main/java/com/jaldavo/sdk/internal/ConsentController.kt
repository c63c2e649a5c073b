package com.jaldavo.sdk.internal

interface ConsentController {
    val isEnabled: Boolean

    val acceptedState: Observable3<Boolean>

    /**
     * Declined is exposed as its own observable, separate from accepted.
     */
    val declinedState: Observable3<Boolean>

    fun setAccepted(isAccepted: Boolean)

    fun getState(): Int

    fun clear()
}
