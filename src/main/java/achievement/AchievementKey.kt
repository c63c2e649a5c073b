/*
 * Enumerates ten keys naming attributes such as boost, difficulty, coins and subscription type.
 */
package achievement

enum class AchievementKey {
    BOOST,
    TYPE,
    DIFFICULTY,
    ROTATE,
    CUTOUT,
    FEED,
    COINS,
    PACK,
    SUBSCRIPTION_TYPE,
    IS_FIRST_SOLVE
}
