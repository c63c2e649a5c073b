/*
 * Two kinds of daily content: default and advent.
 */
package app.daily.navigation

enum class DailyType {
    DEFAULT,
    ADVENT,
}
