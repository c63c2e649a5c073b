/*
 * Reduces several server response types to one RecipeEventServerInfo, taking the same five fields
 * from each: event name, start and end dates, ingredient counts and done recipes. The
 * mapRecipeEventInfo overloads differ only in parameter type, and the compiler chooses one from
 * the argument's static type. Each ingredient entry becomes an IngredientCountInfo, and the list
 * keeps its order.
 */
package app.recipe

import app.events2.BasicEvent
import app.events2.BonusIngredientEvent
import app.events2.BonusIngredientEventCopy
import app.events2.EventCoinsRecord
import app.events2.EventInfo
import app.events2.EventSummary
import app.events2.common.Ingredient

object RecipeEventMapper {
    /**
     * A separate copy of the config mapper's ingredient mapping, because it produces
     * IngredientCountInfo rather than IngredientCountConfig.
     */
    private fun mapIngredientCount(ingredientCountDTO: Ingredient): app.recipe.IngredientCountInfo {
        return app.recipe.IngredientCountInfo(ingredientCountDTO.id,ingredientCountDTO.count)
    }

    /**
     * All six overloads have the same body, so any field added to RecipeEventServerInfo must be
     * filled in each of them.
     */
    fun mapRecipeEventInfo(event2GetResponse: BasicEvent): RecipeEventServerInfo {
        return RecipeEventServerInfo(
            eventName = event2GetResponse.eventName,
            startDate = event2GetResponse.startDate,
            ingredients = event2GetResponse.ingredients.map { mapIngredientCount(it) },
            doneRecipes = event2GetResponse.doneRecipes,
            endDate = event2GetResponse.endDate,
        )
    }

    /**
     * Same five-field copy as the BasicEvent overload, chosen for EventInfo arguments.
     */
    fun mapRecipeEventInfo(event2StartResponse: EventInfo): RecipeEventServerInfo {
        return RecipeEventServerInfo(
            eventName = event2StartResponse.eventName,
            startDate = event2StartResponse.startDate,
            ingredients = event2StartResponse.ingredients.map { mapIngredientCount(it) },
            doneRecipes = event2StartResponse.doneRecipes,
            endDate = event2StartResponse.endDate,
        )
    }

    /**
     * Same copy for BonusIngredientEvent; kept apart from the BonusIngredientEventCopy overload
     * because the two are distinct types.
     */
    fun mapRecipeEventInfo(event2AssembleResponse: BonusIngredientEvent): RecipeEventServerInfo {
        return RecipeEventServerInfo(
            eventName = event2AssembleResponse.eventName,
            startDate = event2AssembleResponse.startDate,
            ingredients = event2AssembleResponse.ingredients.map { mapIngredientCount(it) },
            doneRecipes = event2AssembleResponse.doneRecipes,
            endDate = event2AssembleResponse.endDate,
        )
    }

    /**
     * Same copy for EventCoinsRecord.
     */
    fun mapRecipeEventInfo(event2CookResponse: EventCoinsRecord): RecipeEventServerInfo {
        return RecipeEventServerInfo(
            eventName = event2CookResponse.eventName,
            startDate = event2CookResponse.startDate,
            ingredients = event2CookResponse.ingredients.map { mapIngredientCount(it) },
            doneRecipes = event2CookResponse.doneRecipes,
            endDate = event2CookResponse.endDate,
        )
    }

    /**
     * Same copy for BonusIngredientEventCopy.
     */
    fun mapRecipeEventInfo(event2PurchaseResponse: BonusIngredientEventCopy): RecipeEventServerInfo {
        return RecipeEventServerInfo(
            eventName = event2PurchaseResponse.eventName,
            startDate = event2PurchaseResponse.startDate,
            ingredients = event2PurchaseResponse.ingredients.map { mapIngredientCount(it) },
            doneRecipes = event2PurchaseResponse.doneRecipes,
            endDate = event2PurchaseResponse.endDate,
        )
    }

    /**
     * Same copy for EventSummary.
     */
    fun mapRecipeEventInfo(event2SellResponse: EventSummary): RecipeEventServerInfo {
        return RecipeEventServerInfo(
            eventName = event2SellResponse.eventName,
            startDate = event2SellResponse.startDate,
            ingredients = event2SellResponse.ingredients.map { mapIngredientCount(it) },
            doneRecipes = event2SellResponse.doneRecipes,
            endDate = event2SellResponse.endDate,
        )
    }
}
