package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.EventBus
import com.squareup.otto.ThreadEnforcer

/**
 * The one event bus of the app: screens and managers register on it and post their events to it.
 * Events are delivered on the thread that posts them.
 */
object AppEventBus {
    private val bus = EventBus(ThreadEnforcer.ANY)

    @JvmStatic
    fun getInstance(): EventBus = bus

    @JvmStatic
    fun getDefault(): EventBus = bus
}
