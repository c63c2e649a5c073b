/*
 * Draws an arrow drawable near an edge of each child of a ViewGroup onto a canvas. For each child
 * index it asks the ArrowPositionProvider whether to draw and on which side, with NONE skipped. It
 * then picks a center point just outside that edge, rotates the canvas around that point and draws
 * the one shared drawable there, so the drawable's own orientation counts as pointing right.
 */
package com.evrito.feature.offerssystem.presentation.conversionnew

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.ViewGroup

internal class ArrowsDrawer(
    private val arrowDrawable: Drawable,
    private val itemPadding: Int,
    private val iconW: Int,
    private val iconH: Int,
    private val positionProvider: ArrowPositionProvider,
) {
    fun drawArrows(
        canvas: Canvas,
        parent: ViewGroup,
    ) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!positionProvider.needDrawArrow(i)) {
                continue
            }
            val arrowPosition = positionProvider.getArrowPosition(i, parent.childCount)
            if (arrowPosition == ArrowPosition.NONE) {
                continue
            }
            var iconCenterX = 0
            var iconCenterY = 0
            var degrees = 0f
            when (arrowPosition) {
                ArrowPosition.TOP -> {
                    degrees = -90f
                    iconCenterX = child.left + child.width / 2
                    // Vertical offsets use iconW because after a 90 degree turn the drawable's
                    // width lies along the vertical axis. For example, top 100, padding 20 and
                    // iconW 16 give a center at 112.
                    iconCenterY = (child.top + itemPadding - iconW / 2)
                }

                ArrowPosition.BOTTOM -> {
                    degrees = 90f
                    iconCenterX = child.left + child.width / 2
                    iconCenterY = (child.bottom - itemPadding + iconW / 2)
                }

                ArrowPosition.LEFT -> {
                    degrees = 180f
                    iconCenterX = (child.left + itemPadding - iconW / 2)
                    iconCenterY = child.top + child.height / 2
                }

                ArrowPosition.RIGHT -> {
                    degrees = 0f
                    // Rotation is 0 here, so the drawable is drawn as is. For example, right 300,
                    // padding 20 and iconW 16 give a center x of 288, which is 12 pixels inside
                    // the child's right edge.
                    iconCenterX = (child.right - itemPadding + iconW / 2)
                    iconCenterY = child.top + child.height / 2
                }

                else -> continue
            }

            // save and restore keep each rotation from carrying over to the next arrow or to other
            // drawing on this canvas.
            canvas.save()
            canvas.rotate(degrees, iconCenterX.toFloat(), iconCenterY.toFloat())

            val left = iconCenterX - iconW / 2
            val top = iconCenterY - iconH / 2
            val right = iconCenterX + iconW / 2
            val bottom = iconCenterY + iconH / 2
            arrowDrawable.setBounds(left, top, right, bottom)
            arrowDrawable.draw(canvas)

            canvas.restore()
        }
    }
}
