/*
 * Accepts reload events and ad unit states, and exposes reload events as a flow.
 */
package com.jaldavo.sdk.internal

public interface EventSink2 {
    fun onEvent(event: ReloadEvent)
    fun onAdUnitState(adUnitState: ReadableState<out AdEvent>)

    public val events: DataFlow<ReloadEvent>
}
