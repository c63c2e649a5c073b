/*
 * Replay commands: start, stop, or stop while also clearing the replay cache.
 */
package com.jaldavo.sdk.internal

enum class ReplayAction {
    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE,
}
