/*
 * Single-method callback receiving two values whenever a state change is reported.
 */
package com.jaldavo.sdk.internal

fun interface WorkStateListener {
    fun onStateChanged(workSpec: Lh5, state: od0)
}
