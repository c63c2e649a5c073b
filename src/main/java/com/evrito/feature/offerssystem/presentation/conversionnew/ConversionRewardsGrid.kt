/*
 * Grid container that paints the decorator's arrows in onDraw; that runs before the children are
 * drawn, so reward views cover the arrows.
 */
package com.evrito.feature.offerssystem.presentation.conversionnew

import android.content.Context
import android.graphics.Canvas
import android.widget.GridLayout

/**
 * Кастомная сетка для наград по конверсии
 */
internal class ConversionRewardsGrid(context: Context?, private val decorator: ArrowsDrawer) : GridLayout(context) {

    init {
        // ViewGroups skip onDraw by default; this turns it on.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        decorator.drawArrows(canvas, this)
        super.onDraw(canvas)
    }

}
