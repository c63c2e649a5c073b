/*
 * Holds the two color strings of a gradient, in order.
 */
package app.puzzle.model

class Gradient(
    val color1: String,
    val color2: String
)
