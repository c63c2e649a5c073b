/*
 * Extension functions that carry Compose-style values onto android.graphics.Paint: integer codes
 * for join, cap, style, blend mode and filter quality, a packed Long color, and an alpha fraction.
 * Each code mapping falls back to a default for unknown input, and some mappings lose detail when
 * read back. The factory functions at the end build a Paint with fixed flags and wrap a Paint as
 * AndroidPaint.
 */
package com.jaldavo.sdk.internal

import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Build
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toPorterDuffMode
import kotlin.math.round
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.AndroidPathEffect

fun Paint.getAlphaFraction(): Float {
    // Turns alpha 0..255 into a fraction, e.g. 128 gives about 0.502.
    return this.alpha / 255.0f
}

fun Paint.setAlphaFraction(value: Float) {
    // Example: 0.5 gives 127.5, which rounds to 128 because ties go to the even number.
    this.alpha = round(value * 255.0f).toInt()
}

fun Paint.getColorValue(): Long {
    return ColorUtils.fromArgb(color)
}

fun Paint.setColorValue(value: Long) {
    this.color = ColorUtils.toArgb(value)
}

fun Paint.setStrokeWidthValue(value: Float) {
    this.strokeWidth = value
}

fun Paint.getStrokeWidth(): Float {
    return strokeWidth
}

fun Paint.setStrokeMiter(value: Float) {
    this.strokeMiter = value
}

fun Paint.getStrokeMiter(): Float {
    return this.strokeMiter
}

fun Paint.setStrokeJoinValue(value: Int) {
    // Unknown codes fall back to MITER.
    this.strokeJoin = when (value) {
        StrokeJoin.Miter -> Paint.Join.MITER
        StrokeJoin.Round -> Paint.Join.ROUND
        StrokeJoin.Bevel -> Paint.Join.BEVEL
        else -> Paint.Join.MITER
    }
}

fun Paint.getStrokeJoinValue(): Int {
    return when (strokeJoin) {
        Paint.Join.MITER -> StrokeJoin.Miter
        Paint.Join.ROUND -> StrokeJoin.Round
        Paint.Join.BEVEL -> StrokeJoin.Bevel
        else -> StrokeJoin.Miter
    }
}

fun Paint.setStrokeCapValue(value: Int) {
    // Unknown codes fall back to BUTT.
    this.strokeCap = when (value) {
        CapStyle.Butt -> Paint.Cap.BUTT
        CapStyle.Round -> Paint.Cap.ROUND
        CapStyle.Square -> Paint.Cap.SQUARE
        else -> Paint.Cap.BUTT
    }
}

fun Paint.getStrokeCapValue(): Int {
    return when (strokeCap) {
        Paint.Cap.BUTT -> CapStyle.Butt
        Paint.Cap.ROUND -> CapStyle.Round
        Paint.Cap.SQUARE -> CapStyle.Square
        else -> CapStyle.Butt
    }
}

fun Paint.setStyleValue(value: Int) {
    // Every value other than Stroke gives FILL.
    style = if (value == PaintingStyle.Stroke) {
        Paint.Style.STROKE
    } else {
        Paint.Style.FILL
    }
}

fun Paint.setShaderValue(value: Shader?) {
    this.shader = value
}

fun Paint.setColorFilterValue(value: ColorFilter?) {
    this.colorFilter = value?.asAndroidColorFilter()
}

fun Paint.setPathEffectValue(value: PathEffect?) {
    // Null clears the effect; a non-null value that isn't an AndroidPathEffect throws
    // ClassCastException at the cast.
    this.pathEffect = (value as AndroidPathEffect?)?.nativePathEffect
}

fun Paint.setBlendMode(value: Int) {
    // On API 29 and up the helper applies the blend mode; older versions map it to a PorterDuff
    // xfermode.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        BlendModeHelper.Api29Impl.setBlendMode(this, value)
    } else {
        xfermode = PorterDuffXfermode(value.toPorterDuffMode())
    }
}

fun Paint.setFilterQuality(value: Int) {
    // Any quality other than None turns bitmap filtering on, so reading it back gives Low, e.g.
    // Medium comes back as Low.
    isFilterBitmap = value != FilterQuality.None
}

fun Paint.getFilterQuality(): Int {
    return if (isFilterBitmap) {
        FilterQuality.Low
    } else {
        FilterQuality.None
    }
}

fun newPaint(): Paint {
    // Starts with anti-aliasing, bitmap filtering and dithering turned on.
    return Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
}

fun Paint.wrapPaint(): PaintStyle = AndroidPaint(this)

fun createPaint(): PaintStyle = AndroidPaint()
