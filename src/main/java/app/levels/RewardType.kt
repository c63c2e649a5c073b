/*
 * Lists the three reward kinds that a level reward or a level-up reward can carry.
 */
package app.levels

enum class RewardType {
    BOX, SMALL_CHEST, BIG_CHEST
}
