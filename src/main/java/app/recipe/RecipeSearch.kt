/*
 * Extension lookups that map ingredient ids to the recipes of a RecipeEvent that use them.
 */
package app.recipe

/**
 * Returns the first recipe that lists the id, and throws NoSuchElementException when no recipe
 * does.
 */
fun RecipeEvent.getRecipeByIngredient(ingredientId : String) =
    recipes.first {
        it.ingredients.any {
            it.id == ingredientId
        }
    }

fun RecipeEvent.getRecipesByIngredients(searchIngredients : List<IngredientValue>) =
    searchIngredients.map {
        // Several ingredients can lead to the same recipe, and the set keeps it only once.
        this.getRecipeByIngredient(it.id)
    }.toSet()
