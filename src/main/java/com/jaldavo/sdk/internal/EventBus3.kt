/*
 * Contract for posting MissionEvent values and exposing them as a shared flow.
 */
package com.jaldavo.sdk.internal

interface EventBus3 {
    val events: MissionSharedFlow<MissionEvent>
    fun post(event: MissionEvent)
}
