/*
 * Kinds of reward, each mapped to its own icon by RewardView.
 */
package reward.ui

enum class RewardType {
    COIN,
    MAGNET,
    KEY
}
