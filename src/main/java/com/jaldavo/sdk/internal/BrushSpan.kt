/*
 * Paints text with a shader from a brush at a fixed alpha. Writing color stores it in colorState,
 * and shaderState derives the shader from that color through rememberComputedState, giving no
 * shader for an unspecified or empty color.
 */
package com.jaldavo.sdk.internal

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Color

class BrushSpan(
    private val shaderBrush: ShaderBrush,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {
    private val colorState: MutableState<Color> = createMutableState(Color(Color.Unspecified))
    private val shaderState: State<Shader?> =
        rememberComputedState {
            // 9205357640488583168 is 0x7FC000007FC00000, two packed NaN floats
            if (color == 9205357640488583168L || Color(color).isEmpty()) null else shaderBrush.shaderFor(color)
        }

    var color: Long
        set(value) {
            colorState.value = Color(value)
        }
        get() = colorState.value.value

    /**
     * Runs on each draw of the spanned text. Alpha is set first, then the paint's shader is
     * replaced with the current derived value, so a null value removes any shader left on the
     * paint.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        PaintHelper.setAlpha(textPaint, alpha)
        textPaint.shader = shaderState.value
    }
}
