/*
 * Contract that gives observers a stream of Marker14 state values.
 */
package com.jaldavo.sdk.internal

interface StateProvider2 {
    fun observeState(): DataFlow<Marker14>
}
