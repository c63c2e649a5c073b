package com.jaldavo.sdk.internal

import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

/**
 * The one event bus of the app: screens and managers register on it and post their events to it.
 * Events are delivered on the thread that posts them.
 */
object AppEventBus {
    private val bus = Bus(ThreadEnforcer.ANY)

    @JvmStatic
    fun getInstance(): Bus = bus

    @JvmStatic
    fun getDefault(): Bus = bus
}
