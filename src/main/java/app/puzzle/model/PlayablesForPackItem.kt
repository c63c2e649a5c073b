/*
 * Pairs one playable URL with a list of puzzle id strings.
 */
package app.puzzle.model

import java.io.Serializable

data class PlayablesForPackItem(
    val playableUrl: String,
    val puzzlesIds: List<String>
) : Serializable
