/*
 * Declares mutable paint settings, from color and blending to stroke shape, filtering and shading,
 * alongside the underlying Android Paint object.
 */
package com.jaldavo.sdk.internal

import android.graphics.Paint
import android.graphics.Shader

import androidx.compose.ui.graphics.d

interface PaintStyle {

    var alpha: Float
    var brush: d?
    var shadowRadius: Float
    var color: ULong
    var blendMode: Int
    var strokeWidth: Float
    var strokeCap: Int
    var strokeJoin: Int
    var filterQuality: Int
    var pathEffect: PathEffect2?
    val nativePaint: Paint
    fun setStyle(value: Int)
    var shader: Shader?
}
