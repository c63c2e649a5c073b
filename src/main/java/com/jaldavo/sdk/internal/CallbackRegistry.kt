/*
 * Stores callbacks by id; dispatch invokes one with a string, else returns null.
 */
package com.jaldavo.sdk.internal

@ApiMarker
class CallbackRegistry {
    val callbacks: MutableMap<Int, Callback7> = mutableMapOf()

    fun dispatch(id: Int, value: String): Unit? =
        callbacks[id]?.callback?.invoke(value)
}
