/*
 * Declares two no-argument hooks, onStart and onFinish, for implementers.
 */
package com.jaldavo.sdk.internal

interface AnimationCallback2 {
    fun onStart()
    fun onFinish()
}
