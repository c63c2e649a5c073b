/*
 * Draws pill-shaped buttons whose background is an Android Drawable painted behind a clickable
 * Box, swapping both the drawable and the text color while the button is pressed. CommonButton
 * does all of the work: it loads both drawables, watches the press state through one interaction
 * source, and repaints with the matching drawable. The three wrapper functions only fix the
 * height, the resources, the text size and the side padding. Text stays on one line and shrinks in
 * steps until it fits.
 */
package com.jaldavo.sdk.internal

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.updateBounds

/**対応する初期アセットの状態、ボタンに立つデザイン、テキストの色などに従う */
@Composable
fun CommonButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    pressedDrawableId: Int,
    drawableId: Int,
    @ColorRes textColorId: Int,
    @ColorRes pressedTextColorId: Int,
    textSize: TextUnit,
    enabled: Boolean = true,
    horizontalPadding: Dp,
) {
    val context = LocalContext.current

    // The same source is handed to clickable below, so the press state collected here reflects
    // touches on the Box; with separate sources isPressed would never become true.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()
    // Keyed on the id, so the drawable is reloaded only when the id changes; a null result is
    // tolerated by drawDrawableBehind, which then draws nothing.
    val drawable = remember(drawableId) { ContextCompat.getDrawable(context, drawableId) }
    val pressedDrawable = remember(pressedDrawableId) { ContextCompat.getDrawable(context, pressedDrawableId) }
    // Reading isPressed here makes a press change recompose and pick the other drawable.
    val buttonDrawable = if (isPressed.value) pressedDrawable else drawable

    // drawBehind paints before the Box content, so the text always sits on top of the background.
    val modifierWithBackground = modifier.drawBehind {
        drawDrawableBehind(buttonDrawable, this)
    }

    // Indication is null, so there is no ripple; the drawable and color swap are the only press
    // feedback.
    Box(
        modifier = modifierWithBackground.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick
        ),
        contentAlignment = Alignment.Center,
    ) {
        // The padding sits on the text, so the Box wraps the text width plus horizontalPadding on
        // each side unless the modifier fixes a width; the auto size then steps down by one
        // dp-equivalent at a time, never below four.
        BasicText(
            text = text,
            modifier = Modifier.padding(start = horizontalPadding, end = horizontalPadding),
            style = LocalTextStyle.current.copy(
                color = colorResource(if (isPressed.value) pressedTextColorId else textColorId),
                fontSize = textSize,
                fontWeight = FontWeight.Bold,
            ),
            maxLines = 1,
            // Shrinks the text from textSize down to fit on a single line
            autoSize = TextAutoSize.StepBased(
                minFontSize = dpToSp(4.dp),
                maxFontSize = textSize,
                stepSize = dpToSp(1.dp),
            ),
        )
    }
}

/**
 * 呼び出し側のファイルにより呼ばれる緑色丸ボタン
 *
 * パラメーターなどは [CommonButton] と同じです
 */
@Composable
fun CommonOvalButtonGreen(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    onClick: () -> Unit = { /* nop */ }
) = CommonButton(
    modifier = modifier.height(54.dp),
    text = text,
    onClick = onClick,
    pressedDrawableId = R.drawable.button_oval_green_pressed,
    drawableId = R.drawable.button_oval_green,
    textColorId = R.color.oval_button_green_text,
    pressedTextColorId = R.color.oval_button_green_text_pressed,
    textSize = dimensionResource(R.dimen.common_button_size_middle).value.sp,
    enabled = enabled,
    horizontalPadding = 26.dp,
)

/**
 * A 42dp-tall variant using the small 9-patch drawables and 22dp side padding, with the same text
 * colors as CommonOvalButtonGreen.
 */
@Composable
fun SmallOvalButtonGreen(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    onClick: () -> Unit = { /* nop */ }
) = CommonButton(
    modifier = modifier.height(42.dp),
    text = text,
    onClick = onClick,
    pressedDrawableId = R.drawable.button_oval_green_small_pressed_9patch,
    drawableId = R.drawable.button_oval_green_small_9patch,
    textColorId = R.color.oval_button_green_text,
    pressedTextColorId = R.color.oval_button_green_text_pressed,
    textSize = dimensionResource(R.dimen.oval_button_text_size).value.sp,
    enabled = enabled,
    horizontalPadding = 22.dp,
)

/**
 * A 32dp-tall variant with its own 9-patch drawables, text size and 15dp side padding.
 */
@Composable
fun SmallOvalButtonGreen32(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    onClick: () -> Unit = { /* nop */ }
) = CommonButton(
    modifier = modifier.height(32.dp),
    text = text,
    onClick = onClick,
    pressedDrawableId = R.drawable.button_oval_green_32_pressed_9patch,
    drawableId = R.drawable.button_oval_green_32_9patch,
    textColorId = R.color.oval_button_green_text,
    pressedTextColorId = R.color.oval_button_green_text_pressed,
    textSize = dimensionResource(R.dimen.small_oval_button_32).value.sp,
    enabled = enabled,
    horizontalPadding = 15.dp,
    // 他のプロパティは上と同じ
)

/**
 * Stretches the drawable over the whole draw area on every draw, truncating float sizes to ints,
 * so 120.7 by 54.9 px gives bounds 0, 0, 120, 54; then it paints on the native Android canvas.
 */
private fun drawDrawableBehind(drawable: Drawable?, drawScope: DrawScope) {
    drawable?.updateBounds(
        left = 0,
        top = 0,
        right = drawScope.size.width.toInt(),
        bottom = drawScope.size.height.toInt()
    )
    drawable?.draw(drawScope.drawContext.canvas.nativeCanvas)
}
