/*
 * Two states a game can be in: playing or finished.
 */
package app.scene

enum class GameStatus{
    GAME,
    GAME_FINISHED,
}
