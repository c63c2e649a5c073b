/*
 * Turns a BeldaVexConfig response into EventSettings2. mapConfig passes scalar and directly usable
 * fields straight through. Each nested DTO (prizes, difficulty rotations, events, ingredients and
 * recipes) goes through a private helper that copies its getters into the matching config class.
 * Map-valued fields keep their keys and convert only their values, and converted lists keep their
 * order.
 */
package com.jaldavo.sdk.internal

import app.recipe.RecipeConfig

/**
 * Mapper для преобразования BeldaVexConfig → EventSettings2
 */
object RecipeConfigMapper {

    /**
     * Builds a new EventSettings2 on each call; only the fields passed through map or mapValues
     * are rebuilt, and the rest are used as their getters return them.
     */
    fun mapConfig(configResponse: BeldaVexConfig): EventSettings2 {
        // Named arguments tie each getter to its field, so a reordered constructor cannot swap
        // same-typed values such as the four ingredient probabilities.
        return EventSettings2(
            currentEvent = configResponse.getCurrentEvent(),
            skinCounter = configResponse.getSkinCounter(),
            durationDays = configResponse.getDurationDays(),
            periodDaysSameEvent = configResponse.getPeriodDaysSameEvent(),
            periodDaysDifferentEvent = configResponse.getPeriodDaysDifferentEvent(),
            waitingTime = configResponse.getWaitingTime(),
            minimumPuzzles = configResponse.getMinimumPuzzles(),
            afterAmountSessions = configResponse.getAfterAmountSessions(),
            afterLevel = configResponse.getAfterLevel(),
            prizesForDoneRecipe = configResponse.getPrizesForDoneRecipe(),

            prizesForDoneRecipe2 = configResponse.getPrizesForDoneRecipe2().map { mapPrize(it) },

            sellIngredientPriceDuringEvent = configResponse.getSellIngredientPriceDuringEvent(),
            sellIngredientPriceAfterEvent = configResponse.getSellIngredientPriceAfterEvent(),

            ingredientsByDifficulty =
                configResponse.getIngredientsByDifficulty().mapValues { (_, v) ->
                    mapIngredientsByDifficulty(v)
                },

            ingredientsProbability1 = configResponse.getIngredientsProbability1(),
            ingredientsProbability2 = configResponse.getIngredientsProbability2(),
            ingredientsProbability3 = configResponse.getIngredientsProbability3(),
            ingredientsProbability4 = configResponse.getIngredientsProbability4(),

            events = configResponse.getEvents().mapValues { (_, v) -> mapEvent(v) },

            prizeProductsPools = configResponse.getPrizeProductsPools(),

            ingredients = configResponse.getIngredients().mapValues { (_, v) -> mapIngredient(v) },

            recipes = configResponse.getRecipes().mapValues { (_, v) -> mapRecipe(v) }
        )
    }

    // ========= Mapping helpers =========

    private fun mapRecipe(recipeDTO: RecipeDto): RecipeConfig {
        // Components go through mapIngredientCount in their original order; the other recipe
        // fields are copied unchanged.
        return RecipeConfig(
            resultProductId = recipeDTO.getResultProductId(),
            components = recipeDTO.getComponents().map { mapIngredientCount(it) },
            photoId = recipeDTO.getPhotoId(),
            barId = recipeDTO.getBarId(),
            iconUrl = recipeDTO.getIconUrl(),
            resultInfo = recipeDTO.getResultInfo()
        )
    }

    private fun mapIngredientCount(ingredientCountDTO: CountedItem): IngredientCountConfig {
        // One recipe component: which ingredient it is and how many of it are needed.
        return IngredientCountConfig(
            ingredientId = ingredientCountDTO.getIngredientId(),
            count = ingredientCountDTO.getCount()
        )
    }

    private fun mapIngredient(ingredientDTO: IngredientDto): IngredientConfig {
        // Carries the id and photo id into IngredientConfig; the map key stays in mapConfig.
        return IngredientConfig(id = ingredientDTO.getId(), photoId = ingredientDTO.getPhotoId())
    }

    private fun mapEvent(eventDTO: EventDto): EventConfig {
        // Keeps the clearing prizes, final recipe and end time; the event's key stays in the
        // surrounding map.
        return EventConfig(
            prizesForClearingEvent = eventDTO.getPrizesForClearingEvent(),
            finalRecipeId = eventDTO.getFinalRecipeId(),
            endTime = eventDTO.getEndTime()
        )
    }

    private fun mapPrize(prizeForDoneRecipeDTO: PrizeForDoneRecipeDto): PrizeForDoneRecipe {
        // Used only for the prizesForDoneRecipe2 list; prizesForDoneRecipe is passed through
        // without conversion.
        return PrizeForDoneRecipe(
            productId = prizeForDoneRecipeDTO.getProductId(),
            quantity = prizeForDoneRecipeDTO.getQuantity()
        )
    }

    private fun mapIngredientsByDifficulty(
        ingredientsByDifficultyDTO: IngredientsByDifficultyDto
    ): RotationConfig {
        // Each difficulty value becomes a RotationConfig of its ingredients and probability, and
        // mapValues keeps the difficulty key.
        return RotationConfig(
            ingredients = ingredientsByDifficultyDTO.getIngredients(),
            probability = ingredientsByDifficultyDTO.getProbability()
        )
    }
}
