package com.evrito.feature.offerssystem.presentation.conversionnew

import android.content.Context
import android.graphics.Canvas
import android.widget.GridLayout
import com.jaldavo.sdk.internal.ArrowDecorator

/**
 * Кастомная сетка для наград по конверсии
 */
internal class ConversionRewardsGrid(context: Context?, private val decorator: ArrowDecorator) : GridLayout(context) {

    /**
     * ViewGroups skip onDraw by default, and the arrows are drawn there.
     */
    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        // Drawn in onDraw, so children paint over the arrows.
        decorator.draw(canvas, this)
        super.onDraw(canvas)
    }

}
