/*
 * Exposes the current events icons state for other code to read.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.melsavo.EventsIconsState

interface EventsIconsStateProvider {
    val eventsIconsState: EventsIconsState
}
