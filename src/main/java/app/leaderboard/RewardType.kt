package app.leaderboard

/**
 * The reward box a tournament place earns, from the best (BOX_1) down.
 */
enum class RewardType {
    BOX_1,
    BOX_2,
    BOX_3,
    BOX_4,
    BOX_5
}
