/*
 * Offset and color for a drop shadow; both offsets default to zero.
 */
package app.scene.text

import org.andengine.util.color.Color

class ShadowModifier(
    val x: Float = 0F,
    val y: Float = 0F,
    val color: Color,
)
