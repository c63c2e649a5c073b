/*
 * Two directions, UP or DOWN, that arrow leaderboard items carry.
 */
package leaderboard2

enum class Direction {
    UP, DOWN
}
