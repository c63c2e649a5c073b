package app.injection

/**
 * The two reward kinds, each with its own icon and fly animation.
 */
enum class RewardType {

    COINS, MAGNETS,

}
