/*
 * The three colours a basket item can take through its nullable bg field.
 */
package app.recipeevent.model

enum class BadgeColor {
    BLUE, YELLOW, RED
}
