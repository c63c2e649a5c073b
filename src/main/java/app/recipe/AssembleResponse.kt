/*
 * Pairs the recipe event returned by an assemble action with the bonus ingredient values it
 * yields.
 */
package app.recipe

data class AssembleResponse(val actualRecipeEvent: RecipeEvent,
                            val bonusIngredients: List<IngredientValue>)
