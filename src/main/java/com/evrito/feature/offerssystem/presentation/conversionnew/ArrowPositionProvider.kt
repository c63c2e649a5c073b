/*
 * Tells ArrowsDrawer, for each child index, whether to draw an arrow and on which side.
 */
package com.evrito.feature.offerssystem.presentation.conversionnew

internal interface ArrowPositionProvider {
    fun needDrawArrow(position: Int): Boolean

    fun getArrowPosition(
        position: Int,
        childCount: Int,
    ): ArrowPosition
}
