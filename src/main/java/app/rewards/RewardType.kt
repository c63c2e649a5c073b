/*
 * Kinds of reward that BraneVexData's type field can carry.
 */
package app.rewards

enum class RewardType {
    COINS,
    PRODUCT,
    SUBSCRIPTION,
    BOOSTS_MAGNETS
}
