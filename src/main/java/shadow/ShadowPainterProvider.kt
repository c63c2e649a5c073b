/*
 * Supplies drop and inner shadow painters for a shape and its ShadowParams. By default each call
 * constructs a new painter, and clearCache does nothing unless an implementer overrides it.
 */
package shadow

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.DropShadowPainter
import androidx.compose.ui.graphics.shadow.InnerShadowPainter

interface ShadowPainterProvider {

    fun createDropShadowPainter(
        shape: Shape,
        shadow: ShadowParams
    ): DropShadowPainter = DropShadowPainter(shape, shadow)

    fun createInnerShadowPainter(
        shape: Shape,
        shadow: ShadowParams
    ): InnerShadowPainter = InnerShadowPainter(shape, shadow)

    fun clearCache() {}

}
