/*
 * Row container that paints the decorator's arrows in onDraw; that runs before the children are
 * drawn, so reward views cover the arrows.
 */
package com.evrito.feature.offerssystem.presentation.conversionnew

import android.content.Context
import android.graphics.Canvas
import android.widget.LinearLayout

/**
 * Линейка для отображения наград по конверсии
 */
internal class ConversionRewardsLinear(context: Context?, private val decorator: ArrowsDrawer) : LinearLayout(context) {

    init {
        // ViewGroups skip onDraw by default; this turns it on.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        decorator.drawArrows(canvas, this)
        super.onDraw(canvas)
    }

}
