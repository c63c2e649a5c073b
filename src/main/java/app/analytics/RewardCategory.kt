/*
 * Lists the seven categories a reward or event can belong to.
 */
package app.analytics

enum class RewardCategory {
    COLLECT,
    RECIPE,
    CHARITY,
    CHRISTMAS_ADVENT,
    SPECIAL,
    DECOR,
    SEASON_PASS,
}
