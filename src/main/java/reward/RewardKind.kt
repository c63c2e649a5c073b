/*
 * Kinds of typed value reward: coins or magnets.
 */
package reward

enum class RewardKind {
    COINS, MAGNETS
}
