/*
 * Sides of a child view where an arrow is drawn; NONE means no arrow.
 */
package com.evrito.feature.offerssystem.presentation.conversionnew

enum class ArrowPosition {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    NONE
}
