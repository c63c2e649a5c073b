/*
 * Lists the two statuses a game can have: GAME and GAME_FINISHED.
 */
package com.jaldavo.sdk.internal

enum class GameStatus {
    GAME,
    GAME_FINISHED;
}
