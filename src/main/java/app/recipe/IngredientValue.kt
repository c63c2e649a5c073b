/*
 * Serializable pair of an ingredient id and an integer value, which AssembleResponse uses for
 * bonuses.
 */
package app.recipe

import java.io.Serializable

data class IngredientValue(
    val id: String,
    val value: Int
) : Serializable
