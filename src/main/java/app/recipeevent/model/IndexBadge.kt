/*
 * Rank values that a basket item holds through its nullable indexBadge.
 */
package app.recipeevent.model

enum class IndexBadge {
    FIRST, SECOND, THIRD
}
