/*
 * Maps a DTO to a Gradient, returning null if either color string is empty.
 */
package app.puzzle.model

import app.dto.GradientDto

fun GradientDto.toGradient(): Gradient? =
    if (color1.isNotEmpty() && color2.isNotEmpty()) Gradient(color1, color2) else null
