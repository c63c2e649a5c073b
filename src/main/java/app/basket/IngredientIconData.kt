/*
 * Serializable position and size of an ingredient icon.
 */
package app.basket

import java.io.Serializable

data class IngredientIconData(val x: Int, val y: Int, val w: Int, val h: Int): Serializable
