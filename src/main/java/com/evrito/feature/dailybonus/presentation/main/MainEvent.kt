/*
 * Four events that carry no data, each a singleton object.
 */
package com.evrito.feature.dailybonus.presentation.main

internal sealed interface MainEvent {
    object StartEvent : MainEvent
    object CloseEvent : MainEvent
    object ClaimEvent : MainEvent
    object BackEvent : MainEvent
}
