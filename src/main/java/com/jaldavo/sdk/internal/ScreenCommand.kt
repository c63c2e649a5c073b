/*
 * Closed set of commands a screen can receive, so a when over it needs no else branch; Close
 * defaults its acceptance flag to false.
 */
package com.jaldavo.sdk.internal

internal sealed interface ScreenCommand {

    object Idle : ScreenCommand

    object Done : ScreenCommand

    data class Close(val isActionAccepted: Boolean = false) : ScreenCommand

    data class ShowBuyTicket(val from: EntryPoint) : ScreenCommand

    data class ShowRewards(
        val rewards: List<Reward4>,
        val mode: SerializableBase
    ) : ScreenCommand
}
