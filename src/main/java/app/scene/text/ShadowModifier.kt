package app.scene.text

import colors.Color

/**
 * Shadow offset in x and y, plus its color; only the RGB of the color is applied.
 */
class ShadowModifier(
    val x: Float = 0F,
    val y: Float = 0F,
    val color: Color,
)
