package beldavex.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import tutorial.TargetShape
import tutorial.TutorialTarget

/**
 * Dims the whole screen except the current tutorial targets, each cut out in its own shape and
 * widened by its padding. A tap anywhere on the overlay calls onSkip.
 */
@Composable
fun TutorialOverlay(targets: List<TutorialTarget>, onSkip: () -> Unit) {
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onSkip() },
    ) {
        drawRect(Color.Black.copy(alpha = 0.6f))
        targets.forEach { target ->
            val p = target.paddingPx
            val topLeft = Offset(target.rect.left - p, target.rect.top - p)
            val size = Size(target.rect.width() + 2 * p, target.rect.height() + 2 * p)
            when (val shape = target.shape) {
                is TargetShape.Circle -> drawCircle(
                    Color.Transparent, shape.radius + p,
                    Offset(target.rect.exactCenterX(), target.rect.exactCenterY()), blendMode = BlendMode.Clear
                )
                is TargetShape.RoundedRect -> drawRoundRect(
                    Color.Transparent, topLeft, size, CornerRadius(shape.cornerRadius), blendMode = BlendMode.Clear
                )
                TargetShape.Rectangle -> drawRect(Color.Transparent, topLeft, size, blendMode = BlendMode.Clear)
            }
        }
    }
}
