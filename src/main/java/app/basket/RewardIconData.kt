/*
 * Serializable x and y position of a reward icon.
 */
package app.basket

import java.io.Serializable

data class RewardIconData(val x: Int, val y: Int): Serializable
