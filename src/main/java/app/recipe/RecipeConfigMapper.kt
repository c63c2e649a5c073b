/*
 * Turns the server GameConfig and its nested DTOs into a RecipeConfig2 built from app.recipe
 * config types. The public mapConfigResponseToRecipeConfig copies scalar fields directly and hands
 * each nested map value or list element to a private one-to-one mapper. The object keeps no state,
 * so calls are independent and may come in any order.
 */
package app.recipe

import app.events2.GameConfig
import app.events2.common.Ingredient
import app.events2.config.EventDto
import app.events2.config.IngredientDifficulty
import app.events2.config.IngredientDto
import app.events2.config.Prize
import app.events2.config.RecipeDto

object RecipeConfigMapper {
    private fun mapEvent(eventDTO: EventDto): app.recipe.EventConfig {
        // Arguments are positional, so they must follow the EventConfig constructor's parameter
        // order; a reorder there between same-typed parameters would compile and silently swap
        // values.
        return app.recipe.EventConfig(eventDTO.skinId,eventDTO.recipesIds,eventDTO.prizeProductsPools)
    }

    private fun mapIngredient(ingredientDTO: IngredientDto): app.recipe.IngredientConfig {
        return app.recipe.IngredientConfig(ingredientDTO.name,ingredientDTO.icon)
    }

    private fun mapIngredientCount(ingredientCountDTO: Ingredient): app.recipe.IngredientCountConfig {
        return app.recipe.IngredientCountConfig(ingredientCountDTO.id,ingredientCountDTO.count)
    }

    private fun mapIngredientsByDifficulty(ingredientsByDifficultyDTO: IngredientDifficulty): app.recipe.IngredientsByDifficultyConfig {
        // rotationOff and rotationOn go in positionally, in that order, so any constructor change
        // must keep them matched.
        return app.recipe.IngredientsByDifficultyConfig(ingredientsByDifficultyDTO.rotationOff,ingredientsByDifficultyDTO.rotationOn)
    }

    private fun mapPrizeForDoneRecipe(prizeForDoneRecipeDTO: Prize): app.recipe.PrizeForDoneRecipe {
        return app.recipe.PrizeForDoneRecipe(prizeForDoneRecipeDTO.products, prizeForDoneRecipeDTO.coins)
    }

    private fun mapRecipe(recipeDTO: RecipeDto): app.recipe.RecipeConfig {
        // Ingredient entries keep their list order; the four icon fields are positional and must
        // stay in the constructor's order.
        return app.recipe.RecipeConfig(recipeDTO.name, recipeDTO.ingredients.map { mapIngredientCount(it) }, recipeDTO.iconBlocked, recipeDTO.iconUnblocked, recipeDTO.iconResultNotReady, recipeDTO.iconResultReady)
    }

    fun mapConfigResponseToRecipeConfig(configResponse: GameConfig): RecipeConfig2 {
        // Named arguments make the order here irrelevant. mapValues builds new maps with the same
        // keys, and list map keeps element order. The probability arrays and prizeProductsPools
        // are assigned as the same references the GameConfig holds, so changing their contents
        // affects both.
        return RecipeConfig2(
            currentEvent = configResponse.currentEvent,
            skinCounter = configResponse.skinCounter,
            durationDays = configResponse.durationDays,
            periodDaysSameEvent = configResponse.periodDaysSameEvent,
            periodDaysDifferentEvent = configResponse.periodDaysDifferentEvent,
            waitingTime = configResponse.waitingTime,
            minimumPuzzles = configResponse.minimumPuzzles,
            afterAmountSessions = configResponse.afterAmountSessions,
            afterLevel = configResponse.afterLevel,
            prizesForDoneRecipe = configResponse.prizesForDoneRecipe,
            prizesForDoneRecipe2 = configResponse.prizesForDoneRecipe2.map { mapPrizeForDoneRecipe(it) },
            sellIngredientPriceDuringEvent = configResponse.sellIngredientPriceDuringEvent,
            sellIngredientPriceAfterEvent = configResponse.sellIngredientPriceAfterEvent,
            ingredientsByDifficulty = configResponse.ingredientsByDifficulty.mapValues { mapIngredientsByDifficulty(it.value) },
            ingredientsProbability1 = configResponse.ingredientsProbability1,
            ingredientsProbability2 = configResponse.ingredientsProbability2,
            ingredientsProbability3 = configResponse.ingredientsProbability3,
            ingredientsProbability4 = configResponse.ingredientsProbability4,
            events = configResponse.events.mapValues { mapEvent(it.value) },
            prizeProductsPools = configResponse.prizeProductsPools,
            ingredients = configResponse.ingredients.mapValues { mapIngredient(it.value) },
            recipes = configResponse.recipes.mapValues { mapRecipe(it.value) },
        )
    }
}
