/*
 * Adapts a SpriteFrame to an Android Drawable by handing drawing to it, while alpha and color
 * filter calls do nothing.
 */
package com.jaldavo.sdk.internal

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable

class ImageDrawable(private val image: SpriteFrame) : Drawable() {
    override fun draw(canvas: Canvas) = image.draw(canvas)
    override fun setAlpha(alpha: Int) = Unit
    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @ApiMarker
    override fun getOpacity(): Int = 0
}
