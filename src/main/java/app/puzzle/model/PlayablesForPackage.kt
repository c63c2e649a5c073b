/*
 * Groups playable items under a single package code; the class and its items are Serializable.
 */
package app.puzzle.model

import java.io.Serializable

data class PlayablesForPackage(
    val packageCode: String,
    val playables: List<PlayablesForPackItem>
) : Serializable
