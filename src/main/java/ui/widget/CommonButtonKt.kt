package ui.widget

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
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
import androidx.compose.runtime.State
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.updateBounds
import app.res.ids.ButtonTextIds
import app.res.ids.DrawableIds
import app.res.ids.SizeIds
import app.res.ids.dpToSp

@Preview
@Composable
fun CommonButtonPreview() {
    CommonOvalButtonGreen(text = "Common Button")
}

@Preview
@Composable
fun SmallButton32Preview() {
    SmallOvalButtonGreen32(text = "Small 32 Button")
}

@Preview
@Composable
fun SmallButtonPreview() {
    SmallOvalButtonGreen(text = "Small Button")
}

/**
 * Oval green button 32dp
 */
@Composable
internal fun SmallOvalButtonGreen32(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    CommonButton(
        modifier = modifier.height(32.dp),
        text = text,
        onClick = onClick,
        pressedBackground = DrawableIds.button_oval_green_32_pressed_9patch,
        background = DrawableIds.button_oval_green_32_9patch,
        textColor = ButtonTextIds.oval_button_green_text,
        pressedTextColor = ButtonTextIds.oval_button_green_text_pressed,
        textSize = dimensionResource(SizeIds.small_oval_button_32).value.sp,
        enabled = enabled,
        horizontalPadding = 15.dp,
    )
}

/**
 * Oval green button 42dp
 */
@Composable
fun SmallOvalButtonGreen(modifier: Modifier = Modifier, text: String = "", enabled: Boolean = true, onClick: () -> Unit = {}) {
    // Positional arguments follow CommonButton's order: pressed background comes before normal
    // background, and pressed text colour after normal.
    CommonButton(modifier.height(42.dp), text, onClick, DrawableIds.button_oval_green_small_pressed_9patch, DrawableIds.button_oval_green_small_9patch, ButtonTextIds.oval_button_green_text, ButtonTextIds.oval_button_green_text_pressed, dimensionResource(SizeIds.oval_button_text_size).value.sp, enabled, 22.dp)
}

/**
 * Oval green button 54dp
 */
@Composable
fun CommonOvalButtonGreen(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    CommonButton(
        modifier = modifier.height(54.dp),
        text = text,
        onClick = onClick,
        pressedBackground = DrawableIds.button_oval_green_pressed,
        background = DrawableIds.button_oval_green,
        textColor = ButtonTextIds.oval_button_green_text,
        pressedTextColor = ButtonTextIds.oval_button_green_text_pressed,
        textSize = dimensionResource(SizeIds.common_button_size_middle).value.sp,
        enabled = enabled,
        horizontalPadding = 26.dp,
    )
}

/**
 * Common button of any size.
 *
 * @param text text of the button.
 * @param modifier modifier of the button.
 * @param onClick callback to call on click.
 * @param background background drawable of the button.
 * @param textColor text color of the button.
 * @param textSize text size of the button.
 * @param enabled if true, the button is enabled.
 * @param pressedBackground background drawable of the button when pressed.
 * @param pressedTextColor text color of the button when pressed.
 * @param horizontalPadding horizontal padding of the button.
 */
@Composable
fun CommonButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    @DrawableRes pressedBackground: Int,
    @DrawableRes background: Int,
    @ColorRes textColor: Int,
    @ColorRes pressedTextColor: Int,
    textSize: TextUnit,
    enabled: Boolean = true,
    horizontalPadding: Dp,
) {
    // Remembered so the pressed state survives recomposition.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    val collectIsPressedAsState = mutableInteractionSource.collectIsPressedAsState()
    val current = LocalContext.current
    // Reloaded only when the resource id changes, not on every recomposition.
    var backgroundDrawable: Drawable? = remember(background) { ContextCompat.getDrawable(current, background) }
    val pressedBackgroundDrawable: Drawable? = remember(pressedBackground) { ContextCompat.getDrawable(current, pressedBackground) }
    // While pressed, the pressed drawable replaces the normal one for this composition only. If it
    // fails to load, nothing is drawn behind the text.
    if (isPressed(collectIsPressedAsState)) backgroundDrawable = pressedBackgroundDrawable

    // Copied to a val so the drawBehind lambda captures the drawable chosen in this composition.
    val currentBackground = backgroundDrawable
    val clickableModifier = modifier
        .drawBehind { drawBackground(currentBackground, this) }
        .clickable(
            interactionSource = mutableInteractionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick
        )

    Box(modifier = clickableModifier, contentAlignment = Alignment.Center) {
        // Read again here so the text colour switches together with the background.
        val textColorRes = if (isPressed(collectIsPressedAsState)) pressedTextColor else textColor
        BasicText(
            text = text,
            modifier = Modifier.padding(start = horizontalPadding, end = horizontalPadding),
            style = LocalTextStyle.current.merge(
                color = colorResource(textColorRes),
                fontSize = textSize,
                fontWeight = FontWeight.Bold
            ),
            maxLines = 1,
            autoSize = TextAutoSize.StepBased(dpToSp(4.dp), textSize, dpToSp(1.dp)),
        )
    }
}

/**
 * Check if the button is pressed.
 *
 * @return true if the button is pressed, false otherwise.
 */
private fun isPressed(state: State<Boolean>): Boolean {
    return state.value
}

/**
 * Draw the background of the button.
 *
 * @param drawable drawable to draw.
 * @param drawScope draw scope to draw the drawable.
 */
private fun drawBackground(drawable: Drawable?, drawScope: DrawScope) {
    // Bounds are reset on every draw because a remembered drawable outlives size changes. The
    // 9-patch then stretches to the current button size.
    drawable?.updateBounds(0, 0, drawScope.size.width.toInt(), drawScope.size.height.toInt())
    val droidCanvas = drawScope.drawContext.canvas
    drawable?.draw(droidCanvas.nativeCanvas)
}
