package app.recipe

import java.io.Serializable

/**
 * Serializable, so every field type must also stay serializable.
 */
data class Ingredient(
    val id: String,
    val needCount: Int,
    val haveCount: Int
) : Serializable
