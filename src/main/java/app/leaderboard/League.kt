/*
 * Holds a league level Int and is Serializable for java.io serialization.
 */
package app.leaderboard

import java.io.Serializable

data class League(val level: Int): Serializable
