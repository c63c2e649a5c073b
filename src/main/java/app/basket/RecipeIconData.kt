/*
 * Serializable position of a recipe icon and its height limit.
 */
package app.basket

import java.io.Serializable

data class RecipeIconData(val x: Int,
                          val y: Int,
                          val maxHeight: Int): Serializable
