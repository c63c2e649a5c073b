/*
 * Four start actions: new game, continue, get VIP and replay.
 */
package com.jaldavo.sdk.internal

enum class StartAction {
    NEW_GAME,
    CONTINUE,
    GET_VIP,
    REPLAY,
}
