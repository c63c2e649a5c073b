/*
 * Sealed, Serializable root of recipe rewards, so when-expressions over rewards can be exhaustive.
 */
package app.recipe

import java.io.Serializable

sealed class RecipeEventReward: Serializable
