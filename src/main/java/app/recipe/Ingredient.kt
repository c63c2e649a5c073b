package app.recipe

import java.io.Serializable

/**
 * Serializable, so every field type must also stay serializable.
 */
data class Ingredient(
    val id: String,
    val needCount: Int,
    val haveCount: Int,
    // Set on the entries of a response's bonus_ingredients: how many of the ingredient were won.
    val count: Int = 0
) : Serializable
