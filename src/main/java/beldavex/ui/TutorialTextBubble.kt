/*
 * Draws a tutorial text bubble next to an anchor rectangle and places it on the requested side,
 * leaving a gap of `offset` pixels. The bubble measures itself through `onSizeChanged`, stores
 * that size in `contentSize`, and `calculateBubblePosition` turns the anchor, size, side and gap
 * into a pixel offset. Because the size is only known after the first layout, the first placement
 * uses a zero size, and the bubble moves once its real size arrives. The Text inside sets the
 * Box's size, and the nine-patch background stretches to fill it.
 */
package beldavex.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import kotlin.math.roundToInt
import androidx.compose.ui.geometry.Rect as InnerBounds
import app.res.ids.dpToSp
import app.resources2.Dimens
import app.resources2.Drawables
import tutorial.BubbleSide as Side
import ui.widget.NinePatchImage

@Composable
fun TutorialTextBubble(
    title: String,
    anchorViewPos: InnerBounds,
    side: Side,
    offset: Int
) {
    // Starts at IntSize.Zero, so on the first frame the bubble is placed as if it had no size; the
    // first size report then causes a recomposition with the real size.
    var contentSize by remember { mutableStateOf(IntSize.Zero) }
    // Recomputed only when one of the four keys changes, so a size change from onSizeChanged moves
    // the bubble while other recompositions reuse the cached offset.
    val position = remember(
        anchorViewPos,
        contentSize,
        side,
        offset
    ) {
        calculateBubblePosition(anchorViewPos, contentSize, side, offset)
    }
    Box(
        modifier = Modifier
            .offset { position }
            .onSizeChanged { contentSize = it }
            .wrapContentSize()
    ) {
        // matchParentSize lets the background take the Box's size without affecting it, so the
        // size comes from the Text alone.
        NinePatchImage(
            drawableRes = Drawables.season_pass_notification_bg,
            modifier = Modifier.matchParentSize()
        )
        // Width is capped by the max-width dimension, and auto-size steps the font down in 1-dp
        // steps from the title size to as small as 4 dp.
        Text(
            text = title,
            modifier = Modifier
                .widthIn(max = dimensionResource(Dimens.tutorial_notification_width_max))
                .padding(
                    horizontal = dimensionResource(Dimens.tutorial_notification_padding_horizontal),
                    vertical = dimensionResource(Dimens.tutorial_notification_padding_vertical)
                )
                .textShadow(Color.Black.copy(alpha = 0.3f)),
            color = Color(0xFF78553C),
            autoSize = TextAutoSize.StepBased(
                minFontSize = dpToSp(4.dp),
                maxFontSize = dpToSp(dimensionResource(Dimens.tutorial_notification_title_ts)),
                stepSize = dpToSp(1.dp)
            ),
            fontSize = dpToSp(dimensionResource(Dimens.tutorial_notification_title_ts)),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = TextStyle(lineHeight = 1.1.em)
        )
    }
}

/**
 * Example: anchor (100,200)-(300,260), content 80x40, offset 10. For Left, x = 100-80-10 = 10 and
 * y = 200+(60-40)/2 = 210. For Top, x = 100+(200-80)/2 = 160 and y = 200-40-10 = 150.
 */
fun calculateBubblePosition(
    anchorViewPos: InnerBounds,
    contentSize: IntSize,
    side: Side,
    offset: Int
): IntOffset {
    val y: Float
    val x: Float
    when (side) {
        Side.Left -> {
            x = anchorViewPos.left - contentSize.width - offset.toFloat()
            y = anchorViewPos.top +
                    ((anchorViewPos.bottom - anchorViewPos.top) - contentSize.height) / 2f
        }

        Side.Right -> {
            x = anchorViewPos.right + offset.toFloat()
            y = anchorViewPos.top +
                    ((anchorViewPos.bottom - anchorViewPos.top) - contentSize.height) / 2f
        }

        Side.Top -> {
            x = anchorViewPos.left +
                    ((anchorViewPos.right - anchorViewPos.left) - contentSize.width) / 2f
            y = anchorViewPos.top - contentSize.height - offset.toFloat()
        }

        Side.Bottom -> {
            x = anchorViewPos.left +
                    ((anchorViewPos.right - anchorViewPos.left) - contentSize.width) / 2f
            y = anchorViewPos.bottom + offset.toFloat()
        }
    }
    // roundToInt rounds halves upward, so 10.5 becomes 11.
    val contentPos = IntOffset(
        x.roundToInt(),
        y.roundToInt()
    )
    return contentPos
}
