/*
 * Gson-mapped data holder for a recipe event as the server sends it, where each JSON key matches
 * its property name.
 */
package app.recipe

import com.google.gson.annotations.SerializedName

/**
 * The dates stay raw strings and nothing here parses them; endDate is the only field declared
 * nullable.
 */
data class RecipeEventServerInfo(@SerializedName("eventName")
                                 val eventName: String,
                                 @SerializedName("startDate")
                                 val startDate: String,
                                 @SerializedName("ingredients")
                                 val ingredients: List<IngredientCountInfo>,
                                 @SerializedName("doneRecipes")
                                 val doneRecipes: List<String>,
                                 @SerializedName("endDate")
                                 val endDate: String?
)
