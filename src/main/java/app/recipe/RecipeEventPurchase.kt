/*
 * Result variant that pairs an in-app id with the event and its bonus ingredients.
 */
package app.recipe

class RecipeEventPurchase(
    val inAppId: String,
    val actualRecipeEvent: RecipeEvent,
    val bonusIngredients: List<IngredientValue>
): RecipeEventResult()
