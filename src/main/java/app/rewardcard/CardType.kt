/*
 * Distinguishes regular cards from bonus cards and carries no other data.
 */
package app.rewardcard

enum class CardType {
    REGULAR,
    BONUS
}
