/*
 * Pairs a reached level number with its reward and implements java.io.Serializable.
 */
package app.levels

import java.io.Serializable

data class LevelUpInfo(
    val level: Int,
    val reward: LevelUpReward) : Serializable
