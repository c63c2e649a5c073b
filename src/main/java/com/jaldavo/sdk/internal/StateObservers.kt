/*
 * Pairs optional read and write callbacks, either of which may be null.
 */
package com.jaldavo.sdk.internal

class StateObservers constructor(
    val readObserver: ((Any) -> Unit)? = null,
    val writeObserver: ((Any) -> Unit)? = null
)
