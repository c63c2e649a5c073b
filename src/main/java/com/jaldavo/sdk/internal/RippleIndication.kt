/*
 * Factory that builds one RippleNode per interaction source from fixed settings: a bounded flag, a
 * radius, and either a color producer or a fixed color. The secondary constructor takes only a
 * color and leaves the producer null, so the fixed color is wrapped into a producer each time an
 * indication is created. equals and hashCode cover all four fields.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer

private class RippleIndication private constructor(
  private val bounded: Boolean,
  private val radius: Dp,
  private val colorProducer: ColorProducer?,
  private val color: Color,
) : IndicationFactory {
  override fun createIndication(interactionSource: InteractionSource): IndicationInstance {
    // without a producer the fixed color is used
    val colorProducer = colorProducer ?: ColorProducer { color }

    return RippleNode(
      interactionSource,
      bounded,
      radius,
      colorProducer
    )
  }

  constructor(
    bounded: Boolean,
    radius: Dp,
    color: Color
  ) : this(bounded, radius, null, color)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RippleIndication) return false
    if (bounded != other.bounded) return false
    if (radius != other.radius) return false
    // Producers are compared with their own equals, so a null and a non-null producer never match.
    if (colorProducer != other.colorProducer) return false
    if (color != other.color) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds the same four fields as equals with the multiplier 31, a null producer adding 0, so
    // equal instances hash alike.
    var result = bounded.hashCode()
    result = 31 * result + radius.hashCode()
    result = 31 * result + (colorProducer?.hashCode() ?: 0)
    result = 31 * result + color.hashCode()
    return result
  }
}
