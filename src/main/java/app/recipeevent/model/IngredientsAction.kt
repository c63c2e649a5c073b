/*
 * Lists the two ingredient actions: getting more ingredients and selling them.
 */
package app.recipeevent.model

enum class IngredientsAction {MORE_INGREDIENTS, SELL_INGREDIENTS}
