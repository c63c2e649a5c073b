/*
 * Info badge values that a basket item holds through its nullable infoBadge field.
 */
package app.recipeevent.model

enum class InfoBadge {
    MOST_POPULAR, BEST_PRICE
}
